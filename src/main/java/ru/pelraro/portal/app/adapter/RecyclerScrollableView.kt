/*
 * Adapts a RecyclerView to the ScrollableView contract. Top detection, translation and
 * global-layout hooks go straight to the wrapped view. Each scroll listener is wrapped once in an
 * OnScrollListenerWrapper and remembered in a map, so repeated adds are ignored.
 * computeScrollFraction stores its last result in scrollRatio, so calls with a non-negative dy
 * return the previous value.
 */
package ru.pelraro.portal.app.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ui.backdrop.ScrollableView
import kotlin.math.abs

class RecyclerScrollableView(private val recyclerView: RecyclerView) : ScrollableView {

    /**
     * Maps each caller listener to the RecyclerView listener registered for it, so the same
     * listener is never registered twice.
     */
    private val listenerWrappers: MutableMap<ScrollableView.ScrollListener, RecyclerView.OnScrollListener> = HashMap()
    /**
     * Returned unchanged until a call with a negative dy measures a new ratio.
     */
    private var scrollRatio = 1f

    override val view: View get() = recyclerView

    override val isAtTop: Boolean get() {
        val layoutManager = recyclerView.layoutManager
        // Position 0, or -1 when no item is visible, counts as being at the top.
        val firstItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return firstItemPosition < 1
    }

    override val isAtBottom: Boolean get() {
        return true
    }

    override fun addScrollListener(listener: ScrollableView.ScrollListener) {
        if (!listenerWrappers.containsKey(listener)) {
            val listenerWrapper: RecyclerView.OnScrollListener = OnScrollListenerWrapper(listener)
            listenerWrappers[listener] = listenerWrapper
            recyclerView.addOnScrollListener(listenerWrapper)
        }
    }

    override fun setTranslationY(translationY: Float) {
        recyclerView.translationY = translationY
    }

    override fun computeScrollFraction(dy: Int): Float {
        // Only a negative dy recomputes the ratio; any other value returns the stored one.
        if (dy < 0) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null && recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManagerCasted = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManagerCasted != null) {
                    // findViewByPosition(0) gives null once item 0 is no longer laid out, and
                    // scrollRatio then keeps its last value.
                    val firstCompletelyVisibleView = layoutManagerCasted.findViewByPosition(0)
                    if (firstCompletelyVisibleView != null) {
                        // Gives the share of item 0 still in view. A height of 200 with top at -50
                        // gives (200 - 50) / 200 = 0.75.
                        scrollRatio = (firstCompletelyVisibleView.height - abs(firstCompletelyVisibleView.top)).toFloat() / firstCompletelyVisibleView.height
                    }
                }
            } else {
                // Without a LinearLayoutManager the ratio becomes 0.
                scrollRatio = 0f
            }
        }
        return scrollRatio
    }

    override val maxScrollRange: Int
        get() = recyclerView.computeVerticalScrollOffset()
    override val scrollPosition: Int
        get() = recyclerView.computeVerticalScrollRange()
    override val progress: Float
        get() = recyclerView.translationY

    override fun addOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun removeOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    override fun release() {
        // Clears every scroll listener on the RecyclerView, not only the wrappers added here.
        recyclerView.clearOnScrollListeners()
    }

    inner class OnScrollListenerWrapper internal constructor(private val wrappedListener: ScrollableView.ScrollListener) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Forwards only dx and dy; the RecyclerView argument is not passed on.
            wrappedListener.onScrolled(dx, dy)
        }
    }
}
