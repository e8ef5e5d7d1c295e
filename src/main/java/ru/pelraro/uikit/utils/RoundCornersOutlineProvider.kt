package ru.pelraro.uikit.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as a rectangle with rounded corners of [radius] pixels. */
class RoundCornersOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    constructor(radius: Int) : this(radius.toFloat())

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
