/*
 * Adds edit-specific events to the new-filter event set: a changed filter ready to update, the
 * loaded sender addresses, and a failed load.
 */
package ru.pelraro.ui.fragments.mailbox.filter.editfilter

import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor

interface EditFilterInteractor : NewFilterInteractor {

    data class UpdateFilter(
            val account: String,
            val filterState: NewFilterInteractor.FilterState,
            val fromEmails: List<String>,
            val filterId: String
    ) : NewFilterInteractor.Event()

    data class FilterFromEmailsLoaded(val fromEmails: List<String>) : NewFilterInteractor.Event()
    object UnableToLoadFilter: NewFilterInteractor.Event()
}
