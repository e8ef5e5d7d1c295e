/*
 * View helpers that detach a view from its parent and dim it to 40% opacity when disabled.
 */
package com.vk.superapp.ext

import android.view.View
import android.view.ViewGroup

fun View.recycle(): Boolean {
    // Returns false when there is no parent and true after the view is removed.
    return parent?.let {
        (it as ViewGroup).removeView(this)
        true
    } ?: false
}

fun View.setTransparency(isEnabled: Boolean) {
    alpha = if (isEnabled) 1f else 0.4f
}
