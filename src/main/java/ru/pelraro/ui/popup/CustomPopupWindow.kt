/*
 * Shows an anchored popup sized to the area above a bottom bar view, with a rounded, elevated,
 * clipped container around the caller's content. setContentView wraps the content in that
 * container inside a transparent full-size root, and layoutPopup and handleTouch both reach the
 * container as child 0 of the root. showAtLocation registers a one-shot layout listener that reads
 * the window's screen offset, resizes the window and calls layoutPopup. anchorView and
 * bottomBarView must be set before showing, and the flags isDismissingState and animateDismiss
 * decide whether dismiss runs a scale-out animation first.
 */
package ru.pelraro.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.fly.app.mail.R

import kotlin.math.max
import kotlin.math.min

import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.uikit.animation.AnimationEndListener
import ru.pelraro.util.log.Log
import ru.pelraro.utils.getCenterOnScreen
import ru.pelraro.utils.getRectOnScreen

open class CustomPopupWindow(
    val contextValue: Context
) : PopupWindow(contextValue) {

    companion object {
        private val logger = Log.getLog(CustomPopupWindow::class.java)
    }

    /**
     * Outside touches are reported but the window takes no focus, so ACTION_OUTSIDE events reach
     * handleTouch.
     */
    init {
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = false
    }

    protected open val animationDirection = AnimationDirection.CENTER
    /**
     * Clips the container to a rounded rectangle covering its full bounds; the radius is read from
     * resources on each outline request.
     */
    protected open val outlineProvider: ViewOutlineProvider =
        object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                val cornersRadius = contextValue.resources
                    .getDimension(R.dimen.new_email_popup_corners_radius)
                outline?.setRoundRect(
                    Rect(
                        0, 0,
                        view.width,
                        view.height
                    ), cornersRadius
                )
            }
        }

    /**
     * Screen position of the root content view, filled on first layout; handleTouch and
     * layoutPopup add or subtract it to move between window and screen coordinates.
     */
    private val screenLocation = intArrayOf(0, 0)
    /**
     * Extra gap in pixels subtracted from the popup's bottom line in layoutPopup, lifting the
     * popup further above the anchor.
     */
    protected var verticalOffset = 0
    protected var isDismissingState = false
    protected val isDismissing get() = isDismissingState
    val context: Context get() = contextValue
    protected var animatePopup = true
    protected var animateDismiss = false
    /**
     * Main-thread handler kept for subclasses.
     */
    protected val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Must be assigned before the first layout or touch, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var anchorView: View
    /**
     * When null at first layout, showAtLocation's listener logs an error and skips sizing and
     * layout.
     */
    protected var bottomBarView: View? = null

    open fun onPopupLayout() {}

    open fun onDismissed(withAnimation: Boolean) = Unit // default: do nothing

    open fun onInsideTouch() {}

    open fun onOutsideTouch() {}

    open fun onOutsideClick() {}

    /**
     * Ignores the request while a scale-out is already running, so the animation is not restarted
     * and dismiss is not entered twice.
     */
    private fun requestDismiss(animate: Boolean) {
        if (!isDismissingState) {
            animateDismiss = animate
            dismiss()
        }
    }

    private fun isTouchInAnchor(touchPoint: Point): Boolean {
        return anchorView.getRectOnScreen().contains(touchPoint.x, touchPoint.y)
    }

    /**
     * Both axes scale together over 150 ms, from 0 to 1 for SCALE_IN and from 1 to 0 for
     * SCALE_OUT.
     */
    private fun createScaleAnimation(direction: ScaleDirection): Animation {
        var startScale = 0f
        var endScale = 0f
        when (direction) {
            ScaleDirection.SCALE_IN -> {
                startScale = 0f
                endScale = 1f
            }
            ScaleDirection.SCALE_OUT -> {
                startScale = 1f
                endScale = 0f
            }
        }

        // the pivot always lies on the bottom edge of the popup
        val (x: Float, y: Float) = when (animationDirection) {
            AnimationDirection.CENTER -> 0.5f to 1f
            AnimationDirection.LEFT -> 0.0f to 1f
            AnimationDirection.RIGHT -> 1f to 1f
        }

        return ScaleAnimation(
            startScale,
            endScale,
            startScale,
            endScale,
            Animation.RELATIVE_TO_SELF,
            x,
            Animation.RELATIVE_TO_SELF,
            y
        ).apply {
            duration = 150L
            interpolator = LinearOutSlowInInterpolator()
        }
    }

    protected fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(contextValue, colorRes)
    }

    protected fun getDimenPixelSize(@DimenRes dimenRes: Int): Int {
        return contextValue.resources.getDimensionPixelSize(dimenRes)
    }

    protected fun getString(@StringRes stringRes: Int): String {
        return contextValue.getString(stringRes)
    }

    /**
     * Places the container so its bottom sits on the anchor's top edge (or the bar top if higher),
     * clamped horizontally between margins. Example with CENTER, anchor centre x 650, width 300,
     * margin 16, bar width 720, screen offset 0: popupX = max(650 - 150, 16) = 500; 500 + 300 + 16
     * = 816 exceeds 720 by 96, so popupX becomes 404. Position is applied through layout margins
     * rather than window coordinates.
     */
    fun layoutPopup(bottomBarArea: Rect, animateShow: Boolean) {
        val popupContent: FrameLayout =
            (contentView as ViewGroup).getChildAt(0) as FrameLayout
        val centerPoint = anchorView.getCenterOnScreen()
        // Moves the point from the anchor's centre to the middle of its top edge.
        centerPoint.offset(0, -anchorView.height / 2)
        // Measured unconstrained so the container's natural size drives the position maths below.
        popupContent.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val deltaX = when (animationDirection) {
            AnimationDirection.CENTER -> popupContent.measuredWidth / 2
            AnimationDirection.LEFT -> popupContent.measuredWidth
            AnimationDirection.RIGHT -> 0
        }

        val minHorizontalMargin = getDimenPixelSize(R.dimen.new_email_popup_min_horizontal_margin)
        var popupX = max(
            centerPoint.x - deltaX - screenLocation[0],
            minHorizontalMargin
        )
        val bottomBarWidth = bottomBarArea.width()
        if (popupX + popupContent.measuredWidth + minHorizontalMargin > bottomBarWidth) {
            val overflow =
                popupX + popupContent.measuredWidth + minHorizontalMargin - bottomBarWidth
            popupX -= overflow
        }

        // If the popup would rise above minTopMargin, it is pinned there and paddingBottom instead
        // holds the gap between the reference line and the bar top; on API 24 only the window's
        // vertical screen offset is added to that gap.
        val top = min(centerPoint.y, bottomBarArea.top) - verticalOffset
        var paddingTop = top - popupContent.measuredHeight - screenLocation[1]
        var paddingBottom = 0
        val minTopMargin = getDimenPixelSize(R.dimen.new_email_popup_min_margin_top)
        if (paddingTop < minTopMargin) {
            paddingTop = minTopMargin
            paddingBottom = bottomBarArea.top - top
            if (isSdk24) {
                paddingBottom += screenLocation[1]
            }
        }
        // Sets the bounds directly from the measured size before the new layout params take
        // effect.
        popupContent.bottom = popupContent.measuredHeight
        popupContent.right = popupContent.measuredWidth
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(popupX, paddingTop, 0, paddingBottom)
        popupContent.layoutParams = params

        onPopupLayout()
        if (animateShow) {
            popupContent.startAnimation(createScaleAnimation(ScaleDirection.SCALE_IN))
        }
    }

    /**
     * Converts the touch to screen coordinates, then checks in order: a touch on the anchor is
     * consumed and marks the next dismiss as animated; ACTION_OUTSIDE passes through with
     * animation off; a touch elsewhere in the window but outside the container starts an animated
     * dismiss and is consumed. Touches inside the container return false so its views receive
     * them.
     */
    fun handleTouch(event: MotionEvent): Boolean {
        val touchPoint = Point(
            event.x.toInt() + screenLocation[0],
            event.y.toInt() + screenLocation[1]
        )
        if (isTouchInAnchor(touchPoint)) {
            animateDismiss = true
            onInsideTouch()
            return true
        }

        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            animateDismiss = false
            onOutsideTouch()
            return false
        }

        val popupContent = (contentView as ViewGroup).getChildAt(0) as FrameLayout
        if (!popupContent.getRectOnScreen().contains(touchPoint.x, touchPoint.y)) {
            requestDismiss(true)
            onOutsideClick()
            return true
        }
        return false
    }

    /**
     * With animateDismiss set, onDismissed(true) fires at the start of the scale-out and the
     * window is only closed when the animation ends, clearing both flags. Without it, the window
     * closes at once unless a scale-out is in progress.
     */
    override fun dismiss() {
        if (animateDismiss) {
            isDismissingState = true
            val animation = createScaleAnimation(ScaleDirection.SCALE_OUT)
            animation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    animateDismiss = false
                    isDismissingState = false
                    super@CustomPopupWindow.dismiss()
                }
            })
            (contentView as ViewGroup).getChildAt(0).startAnimation(animation)
            onDismissed(true)
        } else if (!isDismissingState) {
            super.dismiss()
            onDismissed(false)
        }
    }

    /**
     * Builds the container and root once per call; the given view becomes the container's only
     * child, so everything that reads child 0 depends on this structure.
     */
    override fun setContentView(contentView: View?) {
        val popupContent = FrameLayout(contextValue)
        popupContent.id = R.id.new_email_popup_framelayout
        popupContent.outlineProvider = outlineProvider
        popupContent.clipToOutline = true
        popupContent.elevation =
            popupContent.context.resources.getDimension(R.dimen.new_email_popup_elevation)
        // Shadow colours need API 28, so on older versions the default shadow colours remain.
        if (SdkUtils.isAtLeastP()) {
            popupContent.outlineAmbientShadowColor =
                popupContent.context.getColor(R.color.popup_ambient_shadow)
            popupContent.outlineSpotShadowColor =
                popupContent.context.getColor(R.color.popup_spot_shadow)
        }
        popupContent.addView(contentView)

        val rootView = FrameLayout(contextValue)
        rootView.id = R.id.new_email_popup_root
        rootView.setBackgroundColor(Color.TRANSPARENT)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView.addView(popupContent)
        super.setContentView(rootView)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Captured now so a later change to animatePopup does not affect this showing.
        val animateShow = animatePopup

        val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on first call so resizing and layout run only once per showing, not
                    // on every later layout pass.
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    contentView.getLocationOnScreen(screenLocation)

                    val bottomBarArea = bottomBarView?.getRectOnScreen()
                    if (bottomBarArea == null) {
                        logger.e("Bottom bar area is null!")
                        return
                    }
                    val width = bottomBarArea.width()
                    // The window spans from its own top to the bar top; on API 24 the bar's top is
                    // used as is, elsewhere the window's screen offset is subtracted.
                    val height = if (isSdk24) bottomBarArea.top else bottomBarArea.top - screenLocation[1]
                    update(width, height)
                    layoutPopup(bottomBarArea, animateShow)
                }
            }

        contentView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setTouchInterceptor(TouchListener())
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * True only on API 24 exactly, not on later versions.
     */
    private val isSdk24: Boolean
        get() = Build.VERSION.SDK_INT == Build.VERSION_CODES.N

    private inner class TouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            return handleTouch(event)
        }
    }

    /**
     * Chooses both the pivot of the scale animation and how far left of the anchor centre the
     * popup starts: CENTER by half its width, LEFT by its full width, RIGHT not at all.
     */
    enum class AnimationDirection {
        CENTER,
        LEFT,
        RIGHT,
    }

    private enum class ScaleDirection {
        SCALE_IN, SCALE_OUT,
    }
}
