/*
 * Supplies the plate view to an adapter: it builds the view from the plate state and registers it
 * with the empty-state scroll listener. On setup, it applies a fixed top margin.
 */
package ru.pelraro.logic.folders

import android.view.View
import android.view.ViewGroup
import ru.pelraro.portal.plate.PlateScrollTracker
import ru.pelraro.portal.plate.PlateState
import ru.pelraro.ui.utils.setMargins
import ru.pelraro.uikit.adapter.ViewProvider

class PlateViewProvider(
    private val plateState: PlateState,
    private val emptyStateScrollListener: BaseMessagesController.EmptyStateScrollListener,
    private val plateScrollTracker: PlateScrollTracker,
    private val marginTop: Int
) : ViewProvider {
    /**
     * Each new view is wrapped in a new PlateStateHolder together with the tracker and state, so
     * every call to createView registers one more holder.
     */
    override fun createView(viewGroup: ViewGroup): View = plateState.createPlateView(viewGroup).also {
        emptyStateScrollListener.addHolder(
            BaseMessagesController.PlateStateHolder(plateScrollTracker, plateState, it)
        )
    }

    override fun setupView(view: View) {
        view.setMargins(top = marginTop)
    }
}
