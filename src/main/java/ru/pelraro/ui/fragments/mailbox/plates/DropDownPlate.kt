/*
 * Base plate that animates its container between a collapsed height and its full measured height,
 * while sliding and fading its content views and rotating an arrow. show and hide both go through
 * animateToState, which blocks overlapping runs with the animating flag. It builds a height
 * Animation and starts it through runAnimation, and at the same time starts view-property
 * animations on contentViews. When the height animation ends, the flag is cleared and then the
 * onExpanded or onCollapsed hook fires, so subclasses react only after the size change completes.
 * Subclasses supply contentViews and may replace collapsedHeight or the collapse animation.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import com.fly.app.mail.R

abstract class DropDownPlate(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : AbstractPlate(context, attrs, defStyleAttr) {
    /**
     * Set in animateToState and cleared only in the height animation's onAnimationEnd.
     */
    private var animating = false
    /**
     * Read once at construction; it is the default collapsed height.
     */
    private val mainContentHeight = resources.getDimensionPixelSize(R.dimen.mail_view_plate_main_content_height)

    abstract val contentViews: Array<out View>

    protected open fun onExpanded() {}

    protected open fun onCollapsed() {}

    private fun runAnimation(animation: Animation, direction: AnimationDirection) {
        // 200 ms matches the content view animations in animateViews, so height and content finish
        // together.
        animation.duration = 200
        animation.interpolator = interpolator
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                animating = false
                when (direction) {
                    AnimationDirection.EXPAND -> onExpanded()
                    AnimationDirection.COLLAPSE -> onCollapsed()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        startAnimation(animation)
    }

    private fun animateViews(heightChange: Float) {
        // Expand passes an offset of 0, so content fades in; collapse passes a negative offset, so
        // content fades out.
        val alpha = if (heightChange >= 0) 1.0f else 0.0f
        contentViews.forEach {
            it.animate()
                    .translationY(heightChange)
                    .alpha(alpha)
                    .setInterpolator(interpolator)
                    .duration = 200
        }
    }

    protected open val collapsedHeight: Int
        get() = mainContentHeight

    protected open fun createCollapseAnimation(): Animation {
        // The start height is captured once, when the animation is built. Each frame then
        // interpolates linearly: with a start of 400 and a collapsed height of 120, at 0.5 the
        // height is 400 - 140 = 260.
        val startHeight = container.measuredHeight
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                container.layoutParams.height = startHeight - (interpolatedTime * (startHeight - collapsedHeight)).toInt()
                container.requestLayout()
            }
        }
    }

    private fun createExpandAnimation(): Animation {
        // Measures at the current exact width and with almost unbounded height to get the full
        // content height. Integer.MAX_VALUE shr 1 is 2^30 - 1, the largest size a MeasureSpec's 30
        // size bits hold.
        container.measure(
                View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST))
        val startHeight = container.height //collapsed height
        val measuredHeight = container.measuredHeight //expanded height
        return object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                container.layoutParams.height = if (interpolatedTime.toInt() > 1) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // With a start of 120 and a measured height of 400, at 0.25 the height is 120
                    // + 70 = 190.
                    startHeight + ((measuredHeight - startHeight) * interpolatedTime).toInt()
                }
                container.requestLayout()
            }
        }
    }

    private fun animateToState(type: AnimationDirection) {
        // A call that arrives during a running animation is dropped, not queued.
        if (animating) {
            return
        }
        animating = true
        when (type) {
            AnimationDirection.EXPAND -> {
                runAnimation(createExpandAnimation(), type)
                indicatorView.visibility = View.VISIBLE
                animateViews(0.0f)
                animateArrow(-180f)
            }
            AnimationDirection.COLLAPSE -> {
                runAnimation(createCollapseAnimation(), type)
                indicatorView.visibility = View.GONE
                // Collapse moves the content up by a dimension offset while it fades out.
                animateViews(-resources.getDimension(R.dimen.mail_view_plate_animation_offset_for_content))
                animateArrow(180f)
            }
        }
    }

    /**
     * Replays only the height animation, without setting the animating flag and without moving
     * content or the arrow; onExpanded still fires when it ends.
     */
    protected fun restoreExpanded() {
        if (isExpanded) {
            runAnimation(createExpandAnimation(), AnimationDirection.EXPAND)
        }
    }

    override fun show() {
        animateToState(AnimationDirection.COLLAPSE)
    }

    override fun hide() {
        animateToState(AnimationDirection.EXPAND)
    }

    private enum class AnimationDirection {
        EXPAND, COLLAPSE
    }
}
