/*
 * Sets the group's vertical offset to its current height when invoked.
 */
package com.vk.core.ui.bottomsheet

import android.view.ViewGroup

internal class TranslateToHeightAction(private val group: ViewGroup) : () -> Unit {

    override fun invoke() {
        group.translationY = group.height.toFloat()
    }
}
