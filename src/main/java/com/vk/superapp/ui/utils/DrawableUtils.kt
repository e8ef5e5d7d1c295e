/*
 * Builds drawables for widgets: solid circles and rounded rectangles that fill their bounds, a
 * ripple clipped to rounded corners, and tinted drawables. Every tint overload ends in
 * tint(Drawable?, ColorStateList), which mutates and wraps the drawable before setting the tint
 * list.
 */
package com.vk.superapp.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RoundRectShape
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.widgets.R

object DrawableUtils {

    fun getCircleDrawable(color: Int): Drawable {
        val wd = ShapeDrawable(OvalShape())
        wd.paint.color = color
        // An intrinsic size of -1 means no intrinsic size, so the shape stretches to whatever
        // bounds it is given.
        wd.intrinsicWidth = -1
        wd.intrinsicHeight = -1
        return wd
    }

    /**
     * The rounded drawable is the ripple's mask, so only its shape matters: the ripple, in the
     * highlighted background color, stays inside the given corners, and with no content layer
     * nothing shows at rest.
     */
    fun getRippleDrawable(context: Context, radius: FloatArray): Drawable? {
        val fg = UniWidgetKit.superappWidgetColors.getTextPrimaryColor(context)
        val bg = VkThemeHelperBase.resolveColor(context, R.attr.vk_background_highlighted)
        return RippleDrawable(
            ColorStateList.valueOf(bg),
            null,
            getRoundedDrawable(fg, radius)
        )
    }

    fun getRoundedDrawable(color: Int, radius: FloatArray): Drawable {
        // RoundRectShape needs eight outer radii, an x and y pair per corner, and throws if given
        // fewer.
        val wd = ShapeDrawable(RoundRectShape(radius, null, null))
        wd.paint.color = color
        wd.intrinsicWidth = -1
        wd.intrinsicHeight = -1
        return wd
    }

    fun tint(drawable: Drawable?, tintList: ColorStateList): Drawable? {
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the tint does not leak to others
            // loaded from the same resource; a null drawable yields null.
            val wrapped = DrawableCompat.wrap(drawable.mutate())
            DrawableCompat.setTintList(wrapped, tintList)
            return wrapped
        }

        return null
    }

    fun tintColorInt(
        context: Context,
        @DrawableRes drawableRes: Int,
        @ColorInt color: Int,
    ): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes)
        return tint(drawable, ColorStateList.valueOf(color))
    }

    fun tintColorInt(
        drawable: Drawable?,
        @ColorInt color: Int,
    ): Drawable? {
        return tint(drawable, ColorStateList.valueOf(color))
    }

    fun tint(
        context: Context,
        @DrawableRes drawableRes: Int,
        @ColorRes colorRes: Int,
    ): Drawable? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes)
        val tintList = AppCompatResources.getColorStateList(context, colorRes)
        return tint(drawable, tintList)
    }
}
