/*
 * Draws one translucent filled circle behind the promo dialog and animates it. animateAppearance
 * grows the radius from zero while sliding the center from a start point to an end point, then
 * reports completion through animationListener. animateOffset later shifts the center vertically,
 * either at once or animated. Both paths only update the shared radius and center and call
 * invalidate, and onDraw paints whatever those fields hold.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.fly.app.mail.R
import ru.pelraro.ui.fragments.tutorial.doOnEnd
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class BackgroundPromoCircleView(
        context: Context,
) : View(context, null, 0) {

    interface AnimationListener {
        fun onAnimationEnd()
    }

    /**
     * Starts at Int.MIN_VALUE, so isRadiusNonNegative stays false until animateAppearance has run.
     */
    private var currentRadius = Integer.MIN_VALUE
    private var targetRadius = 0
    private val center = Point()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.contrast_primary)
        // An alpha of 224 out of 255 leaves the color slightly see-through.
        alpha = 224
    }
    var animationListener: AnimationListener? = null

    private fun updateRadius(xFrom: Int, xDiff: Int, yFrom: Int, yDiff: Int, animator: ValueAnimator) {
        currentRadius = animator.animatedValue as Int
        // The center moves by the same interpolated fraction as the radius; for example, xFrom 100
        // with xDiff 50 at fraction 0.5 puts x at 125.
        center.set(xFrom + (xDiff * animator.animatedFraction).roundToInt(), yFrom + (yDiff * animator.animatedFraction).roundToInt())
        invalidate()
    }

    private fun updateCenterY(animator: ValueAnimator) {
        center.set(center.x, animator.animatedValue as Int)
        invalidate()
    }

    fun animateAppearance(
            xFrom: Int, yFrom: Int,
            xTo: Int, yTo: Int,
            radiusTo: Int,
            animationDuration: Long,
    ) {
        targetRadius = radiusTo
        center.set(xFrom, yFrom)
        val xDiff = xTo - xFrom
        val yDiff = yTo - yFrom
        // Resetting to zero lets isGrowing and isRadiusNonNegative describe the new run from its
        // first frame.
        currentRadius = 0
        val constraintSetAnimation: ValueAnimator = ValueAnimator.ofInt(0, radiusTo).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation -> updateRadius(xFrom, xDiff, yFrom, yDiff, animation) }
            // The listener is read only when the animation ends, so a listener set after the start
            // still gets the call.
            doOnEnd { animationListener?.onAnimationEnd() }
        }
        constraintSetAnimation.start()
    }

    fun animateOffset(offset: Int, withAnimation: Boolean, duration: Long) {
        if (!withAnimation) {
            center.offset(0, offset)
            invalidate()
        } else {
            val currentY = center.y
            // Only y is animated, starting from its value at call time, and x stays as it is.
            val animator = ValueAnimator.ofInt(currentY, currentY + offset).apply {
                this.duration = duration
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener { animation -> updateCenterY(animation) }
            }
            animator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), currentRadius.toFloat(), paint)
    }

    fun isRadiusNonNegative() = currentRadius >= 0

    /**
     * This is also true before any appearance has started, because the radius then sits at
     * Int.MIN_VALUE.
     */
    fun isGrowing() = currentRadius < targetRadius
}
