/*
 * Function object that applies the given value as a view's start margin.
 */
package com.vk.auth.passport

import android.view.View
import com.vk.core.extensions.setMarginStart

internal class MarginStartSetter(val value: Int) : Function1<View, Unit> {

    override fun invoke(v: View) {
        v.setMarginStart(value)
    }
}
