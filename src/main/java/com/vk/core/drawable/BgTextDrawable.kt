/*
 * Draws a short text centred over a filled, pill-shaped background and sizes itself from that
 * text. The constructor builds both paints, measures the text and sets the first bounds, and
 * setText measures again and resizes. Each bounds change is copied into boundsF and reapplies the
 * background colour, whose alpha is scaled by the value given to setAlpha. draw paints the rounded
 * rectangle first and then the text, both placed from boundsF.
 */
package com.vk.core.drawable

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.UiThread
import com.vk.core.util.Screen

@SuppressLint("NewApi")
class BgTextDrawable(
    textConfig: TextConfig,
    @ColorInt private val bgColor: Int,
    private val verticalExtraSpace: Int,
    private val horizontalExtraSpace: Int
) : Drawable() {

    private val textPaint: TextPaint
    private val backgroundPaint: Paint
    private val boundsF = RectF()
    /**
     * Holds the value from setAlpha, 0..255. It is applied only to the background paint, in
     * invalidateSelf, and the text keeps full opacity.
     */
    private var alpha = 255
    private var text = textConfig.text
    private val cornerRadius: Int

    init {
        textPaint = TextPaint().apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            color = textConfig.color
            typeface = textConfig.typeface
            textSize = textConfig.size
            letterSpacing = textConfig.letterSpacing
        }
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = bgColor
        }
        // When the measured height is larger than the width, the drawable becomes a square of that
        // height, so a very short text gets a circle. For example, a measured 10x15 becomes 15x15.
        val size = measureText()
        val width: Int
        val height: Int
        if (size.height > size.width) {
            height = size.height
            width = size.height
        } else {
            width = size.width
            height = size.height
        }

        // Half the first height, so the ends are fully round: a height of 15 gives 7 by integer
        // division. It is set only here and is not recomputed by setText.
        cornerRadius = height / 2
        boundsF.set(0f, 0f, width.toFloat(), height.toFloat())
        setBounds(0, 0, width, height)
    }

    private fun measureText(): Size {
        val rect = Rect()
        val biggestLetter = "9"
        // Every character is assumed to be as wide as "9". With a "9" 7 px wide, the text "12" and
        // horizontalExtraSpace 10, the width is 2*7+10 = 24.
        textPaint.getTextBounds(biggestLetter, 0, 1, rect)
        val letterWidth = rect.width()
        return Size(
            text.length * letterWidth + horizontalExtraSpace,
            rect.height() + verticalExtraSpace
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint)
        // x is the centre of the box because textAlign is CENTER. The baseline sits at three
        // quarters of boundsF.bottom, so a bottom of 16 gives 12.
        canvas.drawText(text, boundsF.centerX(), boundsF.bottom * 3 / 4, textPaint)
    }

    override fun invalidateSelf() {
        super.invalidateSelf()
        // Scales the background colour's own alpha by the drawable alpha: a colour alpha of 200
        // with setAlpha(128) gives 128/255*200 = 100.
        val bgAlpha = (alpha / 255f * (bgColor shr 24 and 0xff)).toInt()
        backgroundPaint.color = Color.argb(bgAlpha, bgColor shr 16 and 0xff, bgColor shr 8 and 0xff, bgColor and 0xff)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsF.set(bounds)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter reaches only the background paint, so the text keeps its configured colour.
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    @UiThread
    fun setText(text: String) {
        this.text = text
        val size = measureText()
        // Keeps the top-left corner and applies the same width-at-least-height rule as the
        // constructor. When the size changes, setBounds reaches onBoundsChange, which updates
        // boundsF.
        setBounds(bounds.left, bounds.top, bounds.left + maxOf(size.width, size.height), bounds.top + size.height)
        invalidateSelf()
    }

    data class TextConfig(
        val text: String,
        @ColorInt val color: Int,
        val typeface: Typeface? = null,
        @Px val size: Float = Screen.spFloat(12f),
        val letterSpacing: Float = 0.02f
    )

    private data class Size(
        val width: Int,
        val height: Int
    )
}
