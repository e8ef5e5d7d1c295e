package com.vk.core.ui.floating_view.swipes

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.vk.core.ui.floating_view.swipes.machine.Flinging
import com.vk.core.ui.floating_view.swipes.machine.Idle
import com.vk.core.ui.floating_view.swipes.machine.Machine

/**
 * Shared touch handling for swipe strategies; subclasses choose the axis, reset duration and how a
 * reset frame is applied.
 */
abstract class BaseSwipeStrategy(
    protected val onTouch: (MotionEvent) -> Unit,
    protected val onRelease: (MotionEvent) -> Unit,
    protected val onSwiped: (view: View) -> Unit,
    protected val onDismiss: (view: View) -> Unit,
    protected val dismissFactor: Float,
    protected val touchSlopFactor: Float
) : SwipeStrategy {
    /**
     * Obtained on every down event and recycled in onActionUp by the subclasses shown, so it
     * exists for one gesture only.
     */
    protected var velocityTracker: VelocityTracker? = null
    /**
     * Cached lazily by getConfig; it is taken from the first view passed in.
     */
    protected var config: ViewConfiguration? = null
    internal val machine = Machine()
    /**
     * Touch coordinates at the down event; move handlers measure dx and dy from here.
     */
    protected var initialPosition: PointF = PointF(0f, 0f)
    /**
     * Lets vertical strategies clamp and reset relative to where the view was when touched, not to
     * zero.
     */
    var initialTranslationY: Float = 0f
        protected set

    /**
     * Starts a gesture and records where it began, so it must run before any move or up event.
     */
    override fun onActionDown(view: View, e: MotionEvent) {
        velocityTracker = VelocityTracker.obtain()
        initialPosition.x = e.x
        initialPosition.y = e.y
        initialTranslationY = view.translationY
        // Stops the parent from taking over the gesture while the view is being dragged;
        // onActionUp releases this.
        view.parent?.requestDisallowInterceptTouchEvent(true)
        onTouch(e)
    }

    /**
     * Анимирует view от [getResetInitialPosition] до [resetPosition].
     * По окончании анимации:
     * 1. вызывает onSwiped, если машина находится в состоянии Flinging
     * 2. переключает машину в Idle
     * 3. вызывает onDismiss, если [dismiss] равен true
     *
     * @param resetPosition конечная позиция view. По умолчанию 0.
     */
    fun reset(
        view: View,
        resetPosition: Float = 0f,
        dismiss: Boolean = false
    ) {
        // The start value is read when the animation is built, so a reset continues from the
        // current offset without a jump.
        val resetCarouselAnimator = ValueAnimator.ofFloat(
            getResetInitialPosition(view),
            resetPosition
        )
        resetCarouselAnimator.duration = getResetDuration()
        resetCarouselAnimator.addUpdateListener { onResetAnimationUpdate(view, it) }
        resetCarouselAnimator.interpolator = FastOutLinearInInterpolator()
        resetCarouselAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onSwiped is called before the machine goes back to Idle, so a check for Flinging
                // inside this block still sees it.
                machine.execIfCurrent(Flinging) {
                    onSwiped(view)
                }
                machine.transformTo(Idle)
                if (dismiss) {
                    onDismiss(view)
                }
            }
        })
        resetCarouselAnimator.start()
    }

    /**
     * Отвечает за длительность анимации.
     * @return duration
     */
    abstract fun getResetDuration(): Long

    /**
     * Это начальная координата, с которой у нас начинается анимация сброса. В стратегии свайпа по оси X
     * и по оси Y координаты разные, так что уже их надо переопределить.
     */
    abstract fun getResetInitialPosition(view: View): Float

    /**
     * Отвечает за сброс view по оси X или Y, тут уже надо переопределить
     */
    abstract fun onResetAnimationUpdate(view: View, animator: ValueAnimator)

    /**
     * Returns the cached configuration, fetching it on first use.
     */
    protected fun getConfig(view: View): ViewConfiguration {
        if (config == null) {
            config = ViewConfiguration.get(view.context)
        }
        return config!!
    }

}
