package com.vk.core.extensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.graphics.drawable.DrawableCompat

/** Tints one layer of a layer drawable. */
fun Drawable.colorLayer(@IdRes layerId: Int, @ColorInt color: Int) {
    (this as? LayerDrawable)?.findDrawableByLayerId(layerId)?.mutate()?.colorFilter =
        PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun Drawable.setTintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this), color)
}
