package com.vk.superapp.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * Drawables of the superapp lists: tinted icons and rounded backgrounds with a touch ripple.
 */
object DrawableHelper {

    private const val DEFAULT_HIGHLIGHT = 0x1F000000

    fun tint(context: Context, @DrawableRes drawableRes: Int, @ColorRes colorRes: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.also {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, colorRes))
        }

    /**
     * A rounded background: the bitmap when given, otherwise a fill of [backgroundColorAttr] (a
     * theme colour) or [backgroundColor], with a stroke of [strokeWidth] px when it is positive.
     */
    fun createRippleDrawable(
        context: Context,
        @AttrRes backgroundColorAttr: Int = 0,
        @ColorInt backgroundColor: Int = Color.TRANSPARENT,
        bitmap: Bitmap? = null,
        cornerRadius: Float = 0f,
        strokeWidth: Int = 0,
    ): Drawable {
        val content: Drawable = if (bitmap != null) {
            RoundedBitmapDrawableFactory.create(context.resources, bitmap).also { it.cornerRadius = cornerRadius }
        } else {
            GradientDrawable().apply {
                setColor(if (backgroundColorAttr != 0) resolveColor(context, backgroundColorAttr, backgroundColor) else backgroundColor)
                this.cornerRadius = cornerRadius
                if (strokeWidth > 0) setStroke(strokeWidth, DEFAULT_HIGHLIGHT)
            }
        }
        val mask = GradientDrawable().apply {
            setColor(Color.WHITE)
            this.cornerRadius = cornerRadius
        }
        val rippleColor = resolveColor(context, android.R.attr.colorControlHighlight, DEFAULT_HIGHLIGHT)
        return RippleDrawable(ColorStateList.valueOf(rippleColor), content, mask)
    }

    @ColorInt
    private fun resolveColor(context: Context, @AttrRes attr: Int, @ColorInt fallback: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
