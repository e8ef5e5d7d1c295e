package ru.pelraro.ui.backdrop

import android.view.View

/**
 * Callbacks for back drop state; newState uses the same Int values as BackDropController.getState.
 */
interface BackDropStateListener {

    /**
     * Back drop is expanded.
     */
    fun onExpanded()

    /**
     * Back drop is collapsed.
     */
    fun onCollapsed()

    /**
     * Back drop changed its state.
     */
    fun onStateChanged(bottomSheet: View, newState: Int)

    /**
     * Back drop continuously changes its state.
     */
    fun onSlide(slideOffset: Float)
}
