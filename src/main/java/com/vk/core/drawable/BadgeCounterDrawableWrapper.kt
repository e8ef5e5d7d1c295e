/*
 * Wraps a drawable and draws a counter badge over its top-right area: a rounded pill behind
 * centered text. setCount turns the number into the text, and setBadgeVisible runs an AnimatorSet
 * whose update listeners write scale and textAlpha, then call invalidateSelf so draw picks them
 * up. Showing scales the pill in and then fades the text in, and isBadgeVisible turns true when
 * the set starts. Hiding fades the text and then shrinks the pill, and isBadgeVisible turns false
 * only when the set ends, so the shrink is still drawn. isTargetVisible holds the latest request
 * and animator holds the set that is running.
 */
package com.vk.core.drawable

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.MainThread
import androidx.annotation.Px
import com.vk.core.util.Screen
import kotlin.math.max

class BadgeCounterDrawableWrapper(
    drawable: Drawable,
    initialCount: Int = 0,
    isInitialCountVisible: Boolean = false,
    @ColorInt backgroundColor: Int = Color.RED,
    @ColorInt textColor: Int = Color.WHITE,
    @Px textSize: Float = DEFAULT_TEXT_SIZE,
    textLetterSpacing: Float = DEFAULT_LETTER_SPACING,
    textTypeface: Typeface = Typeface.SANS_SERIF,
    @Px private val marginTop: Float = 0f,
    @Px private val marginRight: Float = 0f
) : DrawableWrapper(drawable) {
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = backgroundColor
    }
    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = textColor
        this.textSize = textSize
        letterSpacing = textLetterSpacing
        typeface = textTypeface
        textAlign = Paint.Align.CENTER
    }

    /**
     * Both listeners are kept in fields, so one instance serves every animator that
     * createTextAlphaAnimator and createScaleAnimator build.
     */
    private val textAlphaListener = ValueAnimator.AnimatorUpdateListener {
        updateTextAlpha(it)
    }
    private val scaleListener = ValueAnimator.AnimatorUpdateListener {
        updateScale(it)
    }

    /**
     * Decides whether draw paints the badge at all, while isTargetVisible records the state last
     * requested through setBadgeVisible.
     */
    private var isBadgeVisible: Boolean
    private var isTargetVisible: Boolean
    private var scale: Float = 0f
    private var textAlpha: Float = 0f
    private var text: String = ""
    private val textBounds = Rect()
    private var animator: Animator? = null

    /**
     * The badge starts fully shown or fully hidden with no animation. Because text starts empty,
     * setCount always stores the first count.
     */
    init {
        isBadgeVisible = isInitialCountVisible
        isTargetVisible = isInitialCountVisible
        textAlpha = if (isInitialCountVisible) 1f else 0f
        scale = if (isInitialCountVisible) 1f else 0f

        setCount(initialCount)
    }

    /**
     * Redraws only when the animated value differs from the stored one.
     */
    private fun updateScale(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        if (scale != value) {
            scale = value
            invalidateSelf()
        }
    }

    private fun updateTextAlpha(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        if (textAlpha != value) {
            textAlpha = value
            invalidateSelf()
        }
    }

    /**
     * The pill is built around the origin and then translated. Example: text 14 px wide and 10 px
     * tall with 5 px padding gives a radius of 14, x from -12 to 12 and a half-height of 10. The
     * corner radius also equals that half-height, so the ends are semicircles.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (!isBadgeVisible) return

        // Maps textAlpha in 0..1 onto 0..255; for example, 0.5 gives 127.
        textPaint.alpha = (TEXT_ALPHA_FULL * textAlpha).toInt()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textWidth = textPaint.measureText(text)
        val textHeight = textBounds.height().toFloat()
        val descent = textPaint.descent()

        // Taking the larger of width and height keeps the pill at least as wide as it is tall, so
        // one digit gets a circle.
        val radius = max(textWidth, textHeight)
        // startX is the horizontal center shared by the pill and the text, which uses
        // Align.CENTER. startY is the text baseline.
        val startX = bounds.right - radius - TEXT_PADDING * 2 - marginRight
        val startY = bounds.top + marginTop + TEXT_PADDING

        val left = -radius / 2f - TEXT_PADDING
        val top = textHeight / 2f + TEXT_PADDING
        val right = radius / 2f + TEXT_PADDING
        val bottom = -textHeight / 2f - TEXT_PADDING

        canvas.save()
        // Raises the pill from the baseline by (textHeight - descent / 2) / 2, so it sits around
        // the glyphs instead of centering on the baseline.
        canvas.translate(startX, startY - (textHeight - descent / 2f) / 2f)
        canvas.drawRoundRect(
            left * scale,
            top * scale,
            right * scale,
            bottom * scale,
            top * scale,
            top * scale,
            backgroundPaint
        )
        // The canvas is restored before the text is drawn, so the scale shrinks only the pill; the
        // text fades out through its alpha instead.
        canvas.restore()

        canvas.drawText(text, startX, startY, textPaint)
    }

    @MainThread
    fun setBadgeVisible(isVisible: Boolean) {
        // Only a change from the latest requested state does anything.
        if (isVisible == isTargetVisible) return

        if (isVisible != isTargetVisible) {
            isTargetVisible = isVisible
            // end() jumps the running set to its final values and fires its end listeners, so the
            // new set starts from settled scale and textAlpha.
            animator?.end()
        }

        val animatorSet = AnimatorSet()
        if (isVisible) {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    isBadgeVisible = isTargetVisible
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            animatorSet.playSequentially(
                createScaleAnimator(true),
                createTextAlphaAnimator(true)
            )
        } else {
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isBadgeVisible = isTargetVisible
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorSet.playSequentially(
                createTextAlphaAnimator(false),
                createScaleAnimator(false)
            )
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                animator = null
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
        animator = animatorSet
    }

    @MainThread
    fun setCount(count: Int) {
        // Counts above 99 become "99+": 150 gives "99+" and 42 gives "42". Equal text skips the
        // redraw.
        val newText = if (count > 99) "99+" else count.toString()
        if (newText != text) {
            text = newText
            invalidateSelf()
        }
    }

    /**
     * OvershootInterpolator bounces the pill past full size on show. On hide,
     * AnticipateInterpolator briefly pushes it above 1 before it collapses to 0.
     */
    private fun createScaleAnimator(isBadgeOn: Boolean): ValueAnimator = if (isBadgeOn) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = OvershootInterpolator()
        }
    } else {
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = AnticipateInterpolator()
        }
    }.apply {
        duration = BADGE_ANIMATION_DURATION_MS
        addUpdateListener(scaleListener)
    }

    /**
     * Text fades in with deceleration and out with acceleration over 50 ms, which is shorter than
     * the 200 ms scale step.
     */
    private fun createTextAlphaAnimator(isBadgeOn: Boolean): ValueAnimator = if (isBadgeOn) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
        }
    } else {
        ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = AccelerateInterpolator()
        }
    }.apply {
        duration = TEXT_ANIMATION_DURATION_MS
        addUpdateListener(textAlphaListener)
    }

    private companion object {
        private val DEFAULT_TEXT_SIZE = Screen.spFloat(12f)
        private val TEXT_PADDING = Screen.dpFloat(5f)

        @Deprecated("")
        const val BADGE_ANIMATION_DURATION_MS = 200L

        @Deprecated("")
        const val TEXT_ANIMATION_DURATION_MS = 50L

        @Deprecated("")
        const val TEXT_ALPHA_FULL = 255

        @Deprecated("")
        const val DEFAULT_LETTER_SPACING = 0.02f
    }
}
