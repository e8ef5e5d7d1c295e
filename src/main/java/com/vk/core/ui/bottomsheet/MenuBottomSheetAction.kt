package com.vk.core.ui.bottomsheet

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One action of a menu sheet: its name, icon, and whether it is destructive or shows a hint. */
open class MenuBottomSheetAction(
    val id: Int,
    @DrawableRes val iconResId: Int,
    @StringRes private val nameResId: Int,
    val isHighlighted: Boolean = false,
    val isShowOnboarding: Boolean = false
) {
    open fun getName(context: Context): String = context.getString(nameResId)
}
