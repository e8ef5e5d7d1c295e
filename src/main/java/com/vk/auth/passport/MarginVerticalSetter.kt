/*
 * Function object that sets a view's top and bottom margins to the same given value.
 */
package com.vk.auth.passport

import android.view.View
import com.vk.core.extensions.setMarginBottom
import com.vk.core.extensions.setMarginTop

internal class MarginVerticalSetter(private val value: Int) : Function1<View, Unit> {

    override fun invoke(v: View) {
        v.setMarginBottom(value)
        v.setMarginTop(value)
    }
}
