/*
 * Function object that applies the given value as a view's start padding.
 */
package com.vk.auth.passport

import android.view.View
import com.vk.core.extensions.setPaddingStart

internal class PaddingStartSetter(private val value: Int) : Function1<View, Unit> {

    override fun invoke(v: View) {
        v.setPaddingStart(value)
    }
}
