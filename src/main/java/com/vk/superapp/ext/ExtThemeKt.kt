/*
 * Treats a theme as SAK when it resolves vk_accent, using one file-level TypedValue as scratch
 * space for every call.
 */
package com.vk.superapp.ext

import android.content.res.Resources
import android.util.TypedValue
import com.vk.superapp.ui.R

private val sharedTypedValue = TypedValue()

public fun Resources.Theme.isSakTheme(): Boolean {
    return resolveAttribute(R.attr.vk_accent, sharedTypedValue, true)
}
