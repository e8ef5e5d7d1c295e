/*
 * Shifts the group down by its full current height when invoked.
 */
package com.vk.core.ui.bottomsheet

import android.view.ViewGroup

internal class TranslateToBottomAction(private val group: ViewGroup) : () -> Unit {

    override fun invoke() {
        group.translationY = group.height.toFloat()
    }
}
