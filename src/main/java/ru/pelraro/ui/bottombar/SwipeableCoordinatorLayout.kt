/*
 * CoordinatorLayout that routes touch interception and handling to a SwipeDetectorDelegate, which
 * keeps the swipe callbacks registered through BottomBar. Both touch methods return whatever the
 * detector decides.
 */
package ru.pelraro.ui.bottombar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.pelraro.ui.swipe.SwipeCallbacks
import ru.pelraro.ui.swipe.SwipeDetectorDelegate

class SwipeableCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val swipeDetector: SwipeDetectorDelegate = SwipeDetectorDelegate()

    /**
     * The detector receives this view after super has positioned the children, so it sees the
     * final layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        swipeDetector.onLayout(this)
    }

    fun addSwipeCallbacks(callback: SwipeCallbacks) {
        swipeDetector.addCallbacks(callback)
    }

    fun setSwipeCallbacks(callback: SwipeCallbacks) {
        swipeDetector.setCallbacks(callback)
    }

    /**
     * Super is not called here, so whether children receive a gesture depends only on the
     * detector's answer.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return swipeDetector.onInterceptTouchEvent(event)
    }

    /**
     * Suppresses the lint rule that asks onTouchEvent overrides to call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = swipeDetector.onTouchEvent(event)
}
