/*
 * Inflates the bottom bar layout into a root view and exposes its left, middle and right slots for
 * content. It shows and hides the bar container through HideViewDelegate. Two adapter objects pass
 * animation progress and start/end events to every registered CollapsingListener. The
 * SwipeableCoordinatorLayout that holds the side slots handles swipes, configured through
 * addSwipeHandler or setSwipeHandler.
 */
package ru.pelraro.ui.bottombar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.pelraro.ui.R
import ru.pelraro.ui.swipe.StubValidator
import ru.pelraro.ui.swipe.SwipeCallbacks
import ru.pelraro.ui.swipe.Validator
import ru.pelraro.ui.utils.AccessibilityUtils

class BottomBar(rootView: ViewGroup) : HideableView {

    interface CollapsingListener {
        fun onAnimationStart()
        fun onAnimationEnd()
        fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(rootView.context)
    /**
     * Listeners are called in registration order. A listener added twice is called twice, and
     * remove drops one occurrence.
     */
    private val collapsingListeners: MutableList<CollapsingListener> = ArrayList()

    private val animatorUpdateListener = object : AnimatorUpdateListener {

        override fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType) {
            collapsingListeners.forEach {
                it.onAnimationUpdate(animatedFrame, animationType)
            }
        }
    }

    private val animationEndListener = object : AnimationEndListener {
        override fun onAnimationStart() {
            collapsingListeners.forEach { it.onAnimationStart() }
        }

        override fun onAnimationEnd() {
            collapsingListeners.forEach { it.onAnimationEnd() }
        }
    }

    /**
     * Because the root is not null, inflate attaches the layout to rootView and returns rootView
     * itself, so this field and getBottomBarView refer to the root.
     */
    private val bottomBarView: View = inflater.inflate(R.layout.bottom_bar, rootView)
    private val bottomBarContainer: View = bottomBarView.findViewById(R.id.bottom_app_bar_container)
    private val swipeableCoordinator: SwipeableCoordinatorLayout = bottomBarContainer.findViewById(R.id.coordinator_bottom_app_bar)

    private val bottomBarMiddle: ViewGroup = bottomBarContainer.findViewById(R.id.bottom_bar_middle)

    /**
     * The left and right slots are searched within the coordinator, so they must be its
     * descendants in the layout.
     */
    private val bottomBarLeft: ViewGroup = swipeableCoordinator.findViewById(R.id.bottom_bar_left)

    private val bottomBarRight: ViewGroup = swipeableCoordinator.findViewById(R.id.bottom_bar_right)

    /**
     * Only bottomBarContainer is animated, and the two adapters above pass its events on to
     * collapsingListeners.
     */
    private val hideViewDelegate = HideViewDelegate(bottomBarContainer, animatorUpdateListener, animationEndListener)

    /**
     * Clears the slot first so that it holds only the new layout. inflate returns the slot itself,
     * not the inflated child.
     */
    private fun inflateInto(rootView: ViewGroup, @LayoutRes layoutRes: Int): View =
        rootView.run {
            removeAllViews()
            inflater.inflate(layoutRes, rootView)
        }

    private fun setChildView(container: ViewGroup, childView: View) {
        container.run {
            removeAllViews()
            addView(childView)
        }
    }

    init {
        // The side slots become focusable only when an accessibility service is enabled.
        if (AccessibilityUtils.hasEnabledAccessibilityServices(rootView.context)) {
            bottomBarLeft.isFocusable = true
            bottomBarRight.isFocusable = true
        }
    }

    fun addCollapsingListener(listener: CollapsingListener) {
        collapsingListeners.add(listener)
    }

    fun removeCollapsingListener(listener: CollapsingListener) {
        collapsingListeners.remove(listener)
    }

    fun getBottomBarView(): View = bottomBarView

    fun getLeftView(): View = bottomBarLeft

    fun getMiddleView(): View = bottomBarMiddle

    fun inflateRightView(@LayoutRes layoutRes: Int) = inflateInto(bottomBarRight, layoutRes)

    fun getRightView(): View = bottomBarRight

    /**
     * Also turns off clicks on the slot, undoing the forwarding that setLeftView sets up.
     */
    fun clearLeft() {
        with(bottomBarLeft) {
            removeAllViews()
            isClickable = false
        }
    }

    /**
     * The slot takes clicks and forwards them to the child through performClick. The child is made
     * non-clickable and non-focusable, so the slot is the only touch and focus target.
     */
    fun setLeftView(view: View) {
        setChildView(bottomBarLeft, view)
        bottomBarLeft.setOnClickListener { view.performClick() }
        bottomBarLeft.isClickable = true
        with(view) {
            isClickable = false
            isFocusable = false
        }
    }

    /**
     * Clicks and long clicks are forwarded to the child, but unlike setLeftView, the child's own
     * clickable and focusable flags are left unchanged.
     */
    fun setMiddleView(view: View) {
        bottomBarMiddle.run {
            setOnClickListener { view.performClick() }
            setOnLongClickListener { view.performLongClick() }
        }
        setChildView(bottomBarMiddle, view)
    }

    override fun show() {
        hideViewDelegate.show()
    }

    override fun hide() {
        hideViewDelegate.hide()
    }

    /**
     * Builds SwipeCallbacks with the validator and runs the lambda on it to set the handlers. If
     * no validator is given, StubValidator is used.
     */
    fun addSwipeHandler(validator: Validator = StubValidator, swipe: SwipeCallbacks.() -> Unit) {
        swipeableCoordinator.addSwipeCallbacks(SwipeCallbacks(validator).apply { swipe() })
    }

    /**
     * Built the same way as in addSwipeHandler, but passed to setSwipeCallbacks, and the validator
     * is required.
     */
    fun setSwipeHandler(validator: Validator, swipe: SwipeCallbacks.() -> Unit) {
        swipeableCoordinator.setSwipeCallbacks(SwipeCallbacks(validator).apply { swipe() })
    }
}
