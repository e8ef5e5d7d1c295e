/*
 * Describes a built-in menu entry through string and drawable resource ids, and resolves its
 * title, icon and optional tint color against a Context each time one is requested. Tint abstracts
 * where the color comes from: a theme attribute or a color resource. When a tint is set, getIcon
 * applies it to the drawable, and the same resolved color is returned for both the background and
 * the icon tint.
 */
package com.vk.superapp.ui.widgets.menu

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.resolveColor
import com.vk.superapp.ui.utils.DrawableUtils

data class ShallowUiMenuInfo(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val tint: Tint? = null
) {

    /**
     * The color is resolved per call rather than stored, so it follows whichever Context is passed
     * in.
     */
    abstract class Tint {

        @ColorInt
        abstract fun resolveColor(context: Context): Int
    }

    data class TintFromAttrRes(@AttrRes val attrId: Int) : Tint() {
        override fun resolveColor(context: Context): Int = context.resolveColor(attrId)
    }

    data class TintFromColorRes(@ColorRes val colorId: Int) : Tint() {
        override fun resolveColor(context: Context): Int =
            context.getColorCompat(colorId)
    }

    fun getIcon(context: Context): Drawable? {
        val icon = AppCompatResources.getDrawable(context, iconResId)
        val iconTint = tint?.resolveColor(context)
        return if (iconTint != null) DrawableUtils.tintColorInt(icon, iconTint) else icon
    }

    fun getBackgroundTint(context: Context): Int? = tint?.resolveColor(context)

    fun getIconTint(context: Context): Int? = tint?.resolveColor(context)

    fun getTitle(context: Context): CharSequence? = context.getString(titleResId)
}
