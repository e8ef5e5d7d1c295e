/*
 * Span that applies an optional typeface and color to the text paint, always adding subpixel text
 * rendering.
 */
package com.vk.typography

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan : MetricAffectingSpan {

    /**
     * When null, the paint's current typeface is left unchanged.
     */
    private val typeface: Typeface?
    private var color: Int? = null

    constructor(type: Typeface?) {
        typeface = type
    }

    /**
     * Only this constructor sets color; otherwise it stays null and the paint's color is kept.
     */
    constructor(type: Typeface, color: Int) {
        typeface = type
        this.color = color
    }

    override fun updateDrawState(tp: TextPaint) {
        typeface?.let { tp.typeface = it }
        color?.let { tp.color = it }
        tp.flags = tp.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    /**
     * Mirrors updateDrawState so that measured widths use the same typeface as the drawn text.
     */
    override fun updateMeasureState(p: TextPaint) {
        typeface?.let { p.typeface = it }
        color?.let { p.color = it }
        p.flags = p.flags or Paint.SUBPIXEL_TEXT_FLAG
    }
}
