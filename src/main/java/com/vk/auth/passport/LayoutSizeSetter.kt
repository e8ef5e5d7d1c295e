/*
 * Function object that sets a view's width and height both to the given value.
 */
package com.vk.auth.passport

import android.view.View
import com.vk.core.extensions.setLayoutSize

internal class LayoutSizeSetter(val value: Int) : Function1<View, Unit> {

    override fun invoke(v: View) {
        v.setLayoutSize(value, value)
    }
}
