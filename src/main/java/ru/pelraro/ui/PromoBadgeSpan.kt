/*
 * Replaces a span of text with that text plus a rounded promo badge drawn after it. When the drawn
 * text equals the stored text and fits beside the full badge, the badge shows a star and textToAdd
 * at 0.7 text scale. Otherwise the text is ellipsized if needed, and a square badge holding only a
 * centred star is pinned near the canvas's right edge. getSize reserves width using the same
 * isSameText test, so getSize and draw stay in step. SizeDelegate turns dp sizes into pixels, and
 * the inner Drawer places shapes from a start x and the line's top, bottom and baseline.
 */
package ru.pelraro.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.utils.ViewUtils

class PromoBadgeSpan(private val context: Context, private val text: String, val textToAdd: String) : ReplacementSpan() {

    private val badgeColor: Int = ContextCompat.getColor(context, R.color.promo_view)
    private val textColor: Int = ContextCompat.getColor(context, R.color.text_inverse)

    private fun measureAddedText(paint: Paint, sizes: SizeDelegate): Float {
        // Measures with a copy so that scaling the text size does not change the caller's paint.
        val updatePaint = Paint(paint)
        updatePaint.textSize = updatePaint.textSize * sizes.textScale
        return measureTextWidth(updatePaint, textToAdd, 0, textToAdd.length)
    }

    /**
     * Fills the line metrics from the unscaled paint, so the badge never makes the line taller.
     */
    private fun copyFontMetrics(fm: Paint.FontMetricsInt, paintFm: Paint.FontMetricsInt) {
        fm.leading = paintFm.leading
        fm.top = paintFm.top
        fm.bottom = paintFm.bottom
        fm.ascent = paintFm.ascent
        fm.descent = paintFm.descent
    }

    private fun ellipsizeText(paint: Paint, availableWidth: Int, text: CharSequence): String {
        // Tries prefixes from length - 1 characters down to 1, each with "…" added, and returns
        // the first one narrower than availableWidth; for "Sale" it tries "Sal…", "Sa…" and then
        // "S…". It returns "" when nothing fits or the text has at most one character.
        return (text.length - 1 downTo 1)
            .asSequence()
            .map { text.subSequence(0, it).toString() + "…" }
            .firstOrNull { measureTextWidth(paint, it, 0, it.length) < availableWidth }
            ?: ""
    }

    override fun draw(
        canvas: Canvas,
        textActual: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = measureTextWidth(paint, text, start, end)
        val sizeDelegate = SizeDelegate(context)
        // The full badge's width is subtracted from the canvas width, leaving the room the text
        // may use.
        val availableWidth = canvas.width - sizeDelegate.widthWithText(measureAddedText(paint, sizeDelegate))
        val fitsWithin = fitsWithin(textActual, textWidth, availableWidth)
        if (fitsWithin) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            // Drawer adds baseHeight to this start, so the badge begins baseHeight px after the
            // text.
            val drawer = Drawer(context, canvas, paint, top, bottom, x + textWidth, y, sizeDelegate)
            drawer.drawWithText()
            drawer.drawStar(false)
            // drawText comes last because it changes the shared paint's colour and text size.
            drawer.drawText()
        } else {
            // Keeps contentHeight, the baseHeight gap plus the square badge of width fullHeight,
            // free at the right edge.
            val available = (canvas.width - SizeDelegate(context).contentHeight)
            val begin = available.toFloat()
            val actualText = if (textWidth < begin) text else ellipsizeText(paint, available, text)
            canvas.drawText(actualText, start, actualText.length, x, y.toFloat(), paint)
            // begin is an absolute x, so the square badge sits at a fixed place by the right edge,
            // not right after the text.
            Drawer(context, canvas, paint, top, bottom, begin, y, sizeDelegate).let {
                it.drawBadgeOnly()
                it.drawStar(true)
            }
        }
    }

    override fun getSize(paint: Paint, textActual: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val paintFm = paint.fontMetricsInt
        if (fm != null) {
            copyFontMetrics(fm, paintFm)
        }
        val textActualWidth = measureTextWidth(paint, text, start, end)
        // Matches draw: the full badge plus its baseHeight gap when the texts are equal, otherwise
        // contentHeight for the square badge.
        val measureWidth = if (isSameText(textActual)) {
            SizeDelegate(context).measureWidth(measureAddedText(paint, SizeDelegate(context))).toInt()
        } else {
            SizeDelegate(context).contentHeight
        }
        return textActualWidth.toInt() + measureWidth
    }

    private fun isSameText(textActual: CharSequence): Boolean {
        return text == textActual.toString()
    }

    private fun fitsWithin(textActual: CharSequence, textWidth: Float, availableWidth: Float): Boolean {
        return isSameText(textActual) && textWidth < availableWidth
    }

    private inner class Drawer(
        private val context: Context,
        private val canvas: Canvas,
        private val paint: Paint,
        private val textTop: Int,
        private val bottom: Int,
        begin: Float,
        private val baselineY: Int,
        private val sizes: SizeDelegate
    ) {

        private val startX: Float = begin + sizes.baseHeight

        fun drawWithText() {
            val addedTextSize = measureAddedText(paint, sizes)
            paint.color = badgeColor
            // Centres the badge vertically: a 40 px line and a fullHeight of 34 px give an offset
            // of 3, so the rect runs from top + 3 to bottom - 3.
            val offset = (availableHeight - sizes.fullHeight) / 2
            val rect = RectF(startX, (textTop + offset).toFloat(), startX + sizes.widthWithText(addedTextSize), (bottom - offset).toFloat())
            canvas.drawRoundRect(rect, sizes.padding.toFloat(), sizes.padding.toFloat(), paint)
        }

        private val availableHeight: Int
            get() = bottom - textTop

        fun drawBadgeOnly() {
            paint.color = badgeColor
            val offset = (availableHeight - sizes.fullHeight) / 2
            val rect = RectF(startX, (textTop + offset).toFloat(), startX + sizes.fullHeight, (bottom - offset).toFloat())
            canvas.drawRoundRect(rect, sizes.padding.toFloat(), sizes.padding.toFloat(), paint)
        }

        fun drawStar(center: Boolean) {
            paint.color = textColor
            // Each call builds a new bitmap from the drawable and scales it to an iconSize square.
            val bitmap = drawableToBitmap(context, R.drawable.ic_star_promo_small)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, sizes.iconSize, sizes.iconSize, true)
            val offset = (availableHeight - sizes.iconSize) / 2
            if (center) {
                // When centred, the icon is placed in the middle of the square badge, which is
                // fullHeight wide; otherwise it sits gap px inside the full badge's left edge.
                canvas.drawBitmap(scaledBitmap, startX + (sizes.fullHeight - sizes.iconSize) / 2, (textTop + offset).toFloat(), paint)
            } else {
                canvas.drawBitmap(scaledBitmap, startX + sizes.gap, (textTop + offset).toFloat(), paint)
            }
        }

        fun drawText() {
            paint.color = textColor
            paint.textSize = paint.textSize * sizes.textScale
            // Follows the same order that widthWithText adds up: gap, icon, margin, then the text,
            // with padding left on the right.
            val textX = startX + sizes.gap + sizes.iconSize + sizes.iconMargin
            // Lifts the smaller text by baselineOffset above the line's baseline.
            val textY = baselineY - sizes.baselineOffset
            canvas.drawText(textToAdd, 0, textToAdd.length, textX, textY.toFloat(), paint)
        }
    }

    private class SizeDelegate(private val context: Context) {
        val baseHeight = dpToPx(16f)
        val fullHeight = dpToPx(17f)
        val padding = dpToPx(8f)
        /**
         * Integer division, so a padding of 16 px gives a gap of 32 / 3 = 10 px.
         */
        val gap = padding * 2 / 3
        val iconSize = dpToPx(11f)
        val iconMargin = dpToPx(4f)
        val baselineOffset = dpToPx(2f)
        val textScale = 0.7f

        fun widthWithText(textWidth: Float) = gap + iconSize + iconMargin + textWidth + padding

        /**
         * Used as a horizontal width, despite its name: the baseHeight gap plus the square badge.
         */
        val contentHeight: Int
            get() = baseHeight + fullHeight

        fun measureWidth(textWidth: Float) = baseHeight + widthWithText(textWidth)

        private fun dpToPx(dp: Float): Int {
            return ViewUtils.dpToPx(dp, context)
        }
    }

    companion object {
        fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
            // The !! throws a NullPointerException if no drawable is returned for the id.
            val drawable = ContextCompat.getDrawable(context, drawableId)!!
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
            return paint.measureText(text, start, end)
        }
    }
}
