package ru.pelraro.ui.fragments.mailbox.viewfilter

import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor

/**
 * Adds filter id replacement and edit navigation to the edit interactor.
 */
interface ViewFilterInteractor : EditFilterInteractor {
    /**
     * Called after the filter was updated and got a new id.
     */
    fun onFilterIdChanged(newFilterId: String)

    fun requestEditFilter()

    /**
     * A singleton event, so it carries no data and is matched by type.
     */
    object EditFilter : NewFilterInteractor.Event()
}
