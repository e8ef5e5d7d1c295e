package com.vk.core.ui.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import androidx.annotation.ColorInt

/** Shows another drawable tinted with one color or a color state list. */
class RecoloredDrawable(drawable: Drawable?, tint: ColorStateList) : DrawableWrapper(drawable?.mutate()) {

    constructor(drawable: Drawable?, @ColorInt color: Int) : this(drawable, ColorStateList.valueOf(color))

    init {
        setTintList(tint)
        drawable?.setTintList(tint)
    }
}
