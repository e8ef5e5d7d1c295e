package com.vk.core.ui.bottomsheet.internal

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * The behavior of a full-screen modal sheet: where it snaps comes from the content snap
 * strategy, and touch interception can be narrowed by a strategy.
 */
open class ModalBottomSheetBehavior<V : View>(
    val contentSnapStrategy: ContentSnapStrategy = PeekHeightSnapStrategy(),
    val insetsListener: OnApplyWindowInsetsListener? = null
) : BottomSheetBehaviourExt<V>() {

    /** Decides whether the sheet takes a touch that starts on it. */
    fun interface InterceptTouchEventsStrategy {
        fun shouldIntercept(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean
    }

    /** Told of the sheet's state changes and slides. */
    abstract class BottomSheetCallback : com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback()

    var interceptStrategy: InterceptTouchEventsStrategy? = null

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        val strategy = interceptStrategy
        if (strategy != null && !strategy.shouldIntercept(parent, child, event)) return false
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, child, layoutDirection)
        peekHeight = contentSnapStrategy.peekHeight(parent.height, child.height)
        return handled
    }
}
