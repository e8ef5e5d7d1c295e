/*
 * Draws a checkbox marker as a state list: in the checked state an indicator shows a circle with
 * centered text, and in any other state a resource drawable is shown. A state change fades between
 * the two children and runs the indicator's progress between 0 and 1, which scales the circle's
 * stroke width and the text alpha. Fade and progress lengths come from one duration in the
 * companion object, so setting checkAnimationEnabled on any instance changes it for all of them.
 */
package com.vk.core.drawable

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.TextPaint
import android.util.StateSet

import androidx.appcompat.content.res.AppCompatResources

import com.vk.core.util.Screen

/**
 * Drawable для чекбоксов - кружок с текстом внутри.
 */
class CircleCheckDrawable(context: Context, text: String = "1") : StateListDrawable() {

    var checkAnimationEnabled = false
        set(value) {
            field = value
            // 1 ms when disabled, so the fade and progress jump almost at once.
            checkAnimDuration = if (field) 150 else 1
        }

    private val checkDrawable = AppCompatResources.getDrawable(context, R.drawable.picker_bg_gallery_check)!!
    private val indicator = CheckIndicatorDrawable()
    private var initialized = false

    init {
        indicator.circlePaint.color = 0xFFFFFFFF.toInt()
        indicator.text = text
        // Checked goes before the wildcard, because a state list uses the first matching entry and
        // the wildcard matches every state.
        addState(checkedState, indicator)
        addState(wildCardState, checkDrawable)
        initialized = true
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Both children get the bounds, so the indicator's ring rectangle is ready before it is
        // shown.
        indicator.bounds = bounds
        checkDrawable.bounds = bounds
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        setExitFadeDuration(checkAnimDuration)
        setEnterFadeDuration(checkAnimDuration)
        // While init is still adding states, or when super reports no change, no animation starts.
        if (!super.onStateChange(stateSet) || !initialized) return false

        when {
            stateSet.contains(android.R.attr.state_checked) -> {
                indicator.animate(0f, 1f)
            }
            else -> {
                indicator.animate(1f, 0f)
            }
        }
        return true
    }

    private class CheckIndicatorDrawable : Drawable() {
        var text: String = ""
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = -0x1
            style = Paint.Style.STROKE
            isFakeBoldText = true
        }

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
        }
        private val circleRect = RectF()
        private val padding = Screen.dp(8).toFloat()
        private val animator = ValueAnimator.ofFloat(0f, 1f)
        private var progress = 1f

        override fun draw(canvas: Canvas) {
            // With width 48 and padding 8, the stroke is 16 at progress 1; centred on the radius-8
            // ring from onBoundsChange it covers radius 0 to 16, a full disc, and at 0.5 it is a
            // ring from 4 to 12.
            circlePaint.strokeWidth = (bounds.width() - 2 * padding) * progress / 2f
            textPaint.alpha = (255 * progress).toInt()

            // Рисуем бубл
            canvas.drawArc(circleRect, 0f, 360f, false, circlePaint)

            // Центруемся с текстом
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // Subtracting the text bounds' centre centres the glyphs themselves, not their
            // baseline.
            val x = bounds.exactCenterX() - textBounds.exactCenterX()
            val y = bounds.exactCenterY() - textBounds.exactCenterY()
            canvas.drawText(text, x, y, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            circlePaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity() = PixelFormat.TRANSLUCENT

        override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            val size = (bounds.width() - 2 * padding) / 4f
            circleRect.set(
                bounds.left + padding + size,
                bounds.top + padding + size,
                bounds.right - padding - size,
                bounds.bottom - padding - size
            )
            // Each bounds change resets the text size to 14 dp, replacing a value set through
            // textSize.
            textPaint.textSize = Screen.dp(14).toFloat()
        }

        fun animate(from: Float, to: Float) {
            // Cancelling first stops a running animation so the new one starts from its own from
            // value.
            animator.cancel()
            animator.setFloatValues(from, to)
            animator.duration = checkAnimDuration.toLong()
            animator.addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            animator.start()
        }

        /**
         * Zero until bounds are set.
         */
        override fun getIntrinsicWidth() = bounds.width()

        override fun getIntrinsicHeight() = bounds.height()
    }

    var bgColor: Int
        get() = indicator.circlePaint.color
        set(value) {
            indicator.circlePaint.color = value
            indicator.invalidateSelf()
        }

    /**
     * Text displayed in a checkbox
     */
    var text: String
        get() = indicator.text
        set(value) {
            indicator.text = value
            indicator.invalidateSelf()
        }

    /**
     * Text color
     */
    var textColor: Int
        get() = indicator.textPaint.color
        set(value) {
            indicator.textPaint.color = value
            indicator.invalidateSelf()
        }

    /**
     * Text size displayed in a checkbox
     */
    var textSize: Float
        get() = indicator.textPaint.textSize
        set(value) {
            indicator.textPaint.textSize = value
            indicator.invalidateSelf()
        }

    companion object {
        private val checkedState = intArrayOf(android.R.attr.state_checked)
        private val wildCardState = StateSet.WILD_CARD
        private var checkAnimDuration = 150
        /**
         * Scratch rectangle shared by every indicator's draw for measuring text.
         */
        private val textBounds = Rect()
    }
}
