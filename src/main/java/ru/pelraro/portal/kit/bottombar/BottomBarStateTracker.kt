/*
 * Tracks whether the bottom bar is shown by following its collapsing animation, and saves that
 * flag in a Bundle. It registers on the bar as soon as it is constructed, so detach must be called
 * to stop the callbacks.
 */
package ru.pelraro.portal.kit.bottombar

import android.os.Bundle
import ru.pelraro.ui.bottombar.AnimationType
import ru.pelraro.ui.bottombar.BottomBar

class BottomBarStateTracker(private val bottomBar: BottomBar) : BottomBar.CollapsingListener {

    private var bottomBarShown = true

    init {
        bottomBar.addCollapsingListener(this)
    }

    private fun Bundle.readShownState(): Boolean {
        return getBoolean(PORTAL_BOTTOM_BAR_SHOWN_STATE_BUNDLE_KEY)
    }

    private fun Bundle.writeShownState(isShown: Boolean) {
        return putBoolean(PORTAL_BOTTOM_BAR_SHOWN_STATE_BUNDLE_KEY, isShown)
    }

    /**
     * Every animation start marks the bar shown and every end marks it hidden, whatever the
     * animation type.
     */
    override fun onAnimationStart() {
        bottomBarShown = true
    }

    override fun onAnimationUpdate(animatedFrame: Float, animationType: AnimationType) {
        // do nothing
    }

    override fun onAnimationEnd() {
        bottomBarShown = false
    }

    fun isBottomBarShown() = bottomBarShown

    fun saveState(outState: Bundle) {
        outState.writeShownState(bottomBarShown)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle counts as shown, but a bundle without the key reads as false from
        // getBoolean.
        bottomBarShown = savedInstanceState?.readShownState() ?: true
    }

    fun detach() {
        bottomBar.removeCollapsingListener(this)
    }

    companion object {
        private const val PORTAL_BOTTOM_BAR_SHOWN_STATE_BUNDLE_KEY = "is_bottom_bar_shown"
    }
}
