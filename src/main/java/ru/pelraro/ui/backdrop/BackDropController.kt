/*
 * Takes the BackDropBehavior from the front layout's CoordinatorLayout params and forwards state,
 * listener, lock and size calls to it. attach() binds the back layout, header, sizes and fade
 * delegate into the behavior. setScrollableView hooks up a scroll listener that turns upward
 * scrolling into a fade offset, and clearScrollableView detaches and releases that view.
 */
package ru.pelraro.ui.backdrop

import android.content.res.Resources
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ru.pelraro.ui.backdrop.ScrollableView.ScrollListener
import kotlin.math.abs

class BackDropController(private val backDropCoordinator: CoordinatorLayout,
                         private val frontLayout: FrontLayout,
                         private val backLayout: BackLayout,
                         private val resources: Resources,
                         private val bottomBarHeight: Int,
                         private val bottomBarShadowHeight: Int,
                         private val frontLayoutCorner: Float,
                         private val backLayoutHeader: ViewGroup,
                         private val fadeDelegate: FadeBackDropDelegate?) {

    /**
     * Resolved while the object is being constructed, so a front layout without a BackDropBehavior
     * makes the constructor throw.
     */
    private val behavior: BackDropBehavior = findBehavior()

    private var scrollableView: ScrollableView? = null
    private var scrollListener: ScrollListener? = null
    private var lastSlideOffset = -1f

    init {
        frontLayout.setBackDropBehavior(behavior)
    }

    /**
     * Throws IllegalArgumentException in two cases: when the params are not CoordinatorLayout
     * params (through require), and when their behavior is absent or of another type.
     */
    private fun findBehavior(): BackDropBehavior {
        val layoutParams = frontLayout.layoutParams
        require(layoutParams is CoordinatorLayout.LayoutParams) { "View's layout params should be CoordinatorLayout.LayoutParams" }
        val behavior = layoutParams.behavior
        if (behavior !is BackDropBehavior) {
            throw IllegalArgumentException("Behavior should be BackDropBehavior")
        }
        return behavior
    }

    fun attach() {
        behavior.bind(this, backLayout, backLayoutHeader, frontLayout,
                frontLayoutCorner, bottomBarHeight, fadeDelegate,
                bottomBarShadowHeight)
        frontLayout.setBackDropBehavior(behavior)
    }

    fun clearScrollableView() {
        // Reads the behavior from the params again instead of using the cached field.
        findBehavior().detachScrollable()
        scrollableView?.release()
        scrollListener = null
        scrollableView = null
    }

    fun setScrollableView(view: ScrollableView) {
        findBehavior().attachScrollable(view).also {
            scrollableView = view
        }
        scrollListener = object : ScrollListener {
            override fun onScrolled(dx: Int, dy: Int) {
                // Only upward scrolls (negative dy) change the fade. A move larger than the view's
                // whole scroll range sets the offset to 0. Otherwise the offset is 1 minus the
                // view's scroll fraction, so a fraction of 0.25 gives 0.75.
                if (dy < 0 && abs(dy) > view.maxScrollRange) {
                    behavior.applyFadeOffset(0f)
                } else if (dy < 0) {
                    val offset = view.computeScrollFraction(dy)
                    behavior.applyFadeOffset(1 - offset)
                }
            }
        }
        scrollListener?.let {
            scrollableView?.addScrollListener(it)
        }
    }

    /**
     * When scrolled, the behavior's scroll lock is released, and the front layout stays locked
     * only if no scrollable view is set. When not scrolled, both locks are set and closeDrop()
     * runs through isOpen(), with its result dropped.
     */
    fun setScrolled(isScrolled: Boolean) {
        if (isScrolled) {
            behavior.setScrollLocked(false)
            if (scrollableView != null) {
                frontLayout.setLayoutLocked(false)
            } else {
                frontLayout.setLayoutLocked(true)
            }
        } else {
            frontLayout.setLayoutLocked(true)
            behavior.setScrollLocked(true)
            isOpen()
        }
    }

    fun getState(): Int = behavior.state

    // see BackDropStateListener for events
    fun registerStateListener(stateListener: BackDropStateListener) {
        behavior.addStateListener(stateListener)
    }

    fun unregisterStateListener(stateListener: BackDropStateListener) {
        behavior.removeStateListener(stateListener)
    }

    fun getBottomOffset(): Int = backDropCoordinator.bottom

    /**
     * Skips the write when the state already matches, so the behavior's state setter runs only on
     * real changes.
     */
    fun setBackDropState(newState: Int) {
        if (newState != getState()) {
            behavior.state = newState
        }
    }

    fun hide() {
        behavior.resetFade()
    }

    fun setShowUnderBottomBar(showUnderBottomBar: Boolean) {
        behavior.setShowUnderBottomBar(showUnderBottomBar)
    }

    fun setBackDropHeight(height: Int) {
        behavior.setBottomBarHeight(height)
    }

    fun isOpen(): Boolean = behavior.closeDrop()

    /**
     * Adds listener to the FrontLayout behavior
     */
    fun addStateListener(backDropStateListener: BackDropStateListener) {
        behavior.addStateListener(backDropStateListener)
    }

    fun removeStateListener(backDropStateListener: BackDropStateListener) {
        behavior.removeStateListener(backDropStateListener)
    }
}
