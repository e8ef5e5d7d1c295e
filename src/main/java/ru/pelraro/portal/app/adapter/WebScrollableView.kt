/*
 * Adapts a WebView to ScrollableView as a view that never scrolls. Progress mirrors translationY
 * and translation is written straight to the view, while ranges, positions and the scroll fraction
 * are fixed and the view always counts as both at top and at bottom.
 */
package ru.pelraro.portal.app.adapter

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import ru.pelraro.ui.backdrop.ScrollableView

class WebScrollableView(private val webView: WebView) : ScrollableView {

    /**
     * Returns translationY unscaled, so it equals whatever value setTranslationY last stored.
     */
    override val progress: Float
        get() = webView.translationY

    override fun setTranslationY(translationY: Float) {
        webView.translationY = translationY
    }

    override val maxScrollRange: Int
        get() = 0

    override val scrollPosition: Int
        get() = 0

    override val view: View
        get() = webView

    /**
     * Always returns 1 whatever dy is, so callers see any movement as a full step.
     */
    override fun computeScrollFraction(dy: Int): Float = 1f

    override val isAtTop: Boolean
        get() = true

    override val isAtBottom: Boolean
        get() = true

    /**
     * Registration and release are all no-ops, so listeners passed to these methods are never
     * called.
     */
    override fun addOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener) {

    }

    override fun removeOnGlobalLayoutListener2(listener: ViewTreeObserver.OnGlobalLayoutListener) {

    }

    override fun addScrollListener(listener: ScrollableView.ScrollListener) {

    }

    override fun release() {

    }
}
