/*
 * A ListView for use inside a bottom sheet. While the list is scrolled away from its top, it asks
 * its parent not to intercept touches, so drags scroll the list instead of moving the sheet.
 */
package ru.pelraro.ui.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

class BottomSheetListView constructor(context: Context, p_attrs: AttributeSet) : ListView(context, p_attrs) {
    // true whenever the list is not resting at its very top
    private val AbsListView?.isAtEdge: Boolean
        get() = if (this != null && childCount > 0) {
            // The list counts as resting at the top only when position 0 is first visible and its
            // child's top is exactly 0.
            val isScrolledFromTop = !(firstVisiblePosition == 0 && getChildAt(0).top == 0)
            val isAtBottom = isScrolledFromTop && lastVisiblePosition == childCount
            isScrolledFromTop || isAtBottom
        } else false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isAtEdge) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isAtEdge) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }

}
