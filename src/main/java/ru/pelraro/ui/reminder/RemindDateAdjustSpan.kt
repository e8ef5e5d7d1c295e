/*
 * Draws a reminder date as a two-colour span: a prefix in the caller's prefixColor, then a time in
 * the action_contrast_tint colour. getSize reserves the width of the first ShowRes variant. draw
 * picks the first variant whose prefix plus time fits the canvas width, or the last variant if
 * none fits. For example, with variants 340, 260 and 180 px wide on a 300 px canvas, 340 px are
 * reserved and the 260 px variant is drawn.
 */
package ru.pelraro.ui.reminder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import kotlin.math.roundToInt

internal class RemindDateAdjustSpan(
    private val context: Context,
    private val dateTexts: Sequence<ShowRes>,
    private val prefixColor: Int
) : ReplacementSpan() {

    /**
     * Width of the full prefix-plus-time string, rounded to whole pixels so it can be compared
     * with canvas.width and returned from getSize.
     */
    data class ShowRes(val prefix: String, val time: String) {
        fun measureWidth(paint: Paint): Int {
            return paint.measureText(prefix + time).roundToInt()
        }
    }

    /**
     * Copies the paint's font metrics so the span's line gets the same height and baseline as
     * plain text in that paint.
     */
    private fun copyMetrics(fm: Paint.FontMetricsInt, paintFm: Paint.FontMetricsInt) {
        fm.leading = paintFm.leading
        fm.top = paintFm.top
        fm.bottom = paintFm.bottom
        fm.ascent = paintFm.ascent
        fm.descent = paintFm.descent
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // First variant that fits into the canvas width, otherwise the last one
        val res = dateTexts.firstOrNull { it.measureWidth(paint) <= canvas.width }
            ?: dateTexts.last()

        // The prefix is measured with the same paint for the time's x offset; changing the colour
        // does not change text width.
        paint.color = prefixColor
        canvas.drawText(res.prefix, x, y.toFloat(), paint)
        paint.color = resolveColor(R.color.action_contrast_tint)
        canvas.drawText(res.time, x + paint.measureText(res.prefix), y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        if (fm != null) {
            copyMetrics(fm, paint.fontMetricsInt)
        }

        // The reserved width always comes from the first variant. An empty sequence makes first()
        // here, and last() in draw, throw NoSuchElementException.
        return dateTexts.first().measureWidth(paint)
    }

    private fun resolveColor(resolveId: Int): Int {
        return ContextCompat.getColor(context, resolveId)
    }
}
