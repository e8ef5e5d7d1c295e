/*
 * The contract for a scrolling view the backdrop can follow: it exposes scroll position, range and
 * edges, and reports scroll deltas to listeners.
 */
package ru.pelraro.ui.backdrop

import android.view.View
import android.view.ViewTreeObserver

interface ScrollableView {
    val view: View
    fun release()
    val progress: Float

    /**
     * Checks if scrollbar on the top
     */
    val isAtTop: Boolean

    /**
     * Checks if scrollbar on the bottom
     */
    val isAtBottom: Boolean
    val maxScrollRange: Int

    fun setTranslationY(translationY: Float)

    fun addScrollListener(listener: ScrollListener)

    fun addOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener)

    fun removeOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener)

    /**
     * The controller passes only negative dy here and uses 1 minus the result as the fade offset.
     */
    fun computeScrollFraction(dy: Int): Float

    val scrollPosition: Int

    interface ScrollListener {
        fun onScrolled(dx: Int, dy: Int)
    }
}
