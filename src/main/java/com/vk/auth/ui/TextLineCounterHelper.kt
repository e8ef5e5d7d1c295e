package com.vk.auth.ui

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Measures how many lines a text takes at a given width.
 */
object TextLineCounterHelper {

    fun isTextFitsInLines(text: CharSequence, lines: Int, width: Float, paint: TextPaint): Boolean {
        if (width <= 0f) return false
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width.toInt())
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()
        return layout.lineCount <= lines
    }
}
