/*
 * Shows or hides a spinner view and its curtain as one unit and keeps the backdrop controller's
 * scrolled flag opposite to their visibility.
 */
package ru.pelraro.portal.kit.loadingSpinner

import android.view.View
import android.widget.FrameLayout
import ru.pelraro.ui.backdrop.BackDropController

internal class LoadingSpinnerStateMachine(
    private val loadingSpinner: View,
    private val curtain: FrameLayout,
    private val backDropController: BackDropController
) {

    private fun hideSpinner() {
        loadingSpinner.visibility = View.GONE
        curtain.visibility = View.GONE
        backDropController.setScrolled(true)
    }

    private fun showSpinner() {
        loadingSpinner.visibility = View.VISIBLE
        curtain.visibility = View.VISIBLE
        backDropController.setScrolled(false)
    }

    /**
     * Only true shows; false hides with GONE, so the views release layout space.
     */
    fun setSpinnerShown(enable: Boolean) {
        when (enable) {
            true -> showSpinner()
            else -> hideSpinner()
        }
    }
}
