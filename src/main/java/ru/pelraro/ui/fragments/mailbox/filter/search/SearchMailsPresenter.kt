/*
 * Presents search suggestions. It gets the SearchMailsInteractor through the obtainer, forwards
 * every suggestions value to the view, and asks for new suggestions only when the httpOnlyNine
 * feature is enabled in the current context.
 */
package ru.pelraro.ui.fragments.mailbox.filter.search

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.ui.fragments.InteractorAccessor

class SearchMailsPresenter(val view: SearchMailsContract.View,
                           interactorObtainer: InteractorObtainer,
                           accessor: InteractorAccessor,
                           val dataManager: DataManager) : SearchMailsContract.Presenter {

    private val interactor: SearchMailsInteractor = interactorObtainer.obtain(SearchMailsInteractor::class.java) { SearchMailsInteractor(accessor, dataManager) }

    init {
        interactor.suggestionsChannel.observeValues { view.showSearchSuggestions(it) }
    }

    override fun requestSuggestions() {
        // With the feature off, nothing is requested, so the view receives no new suggestions.
        if (dataManager.getCurrentContext().isFeatureEnabled(MailFeature.httpOnlyNine)) {
            interactor.requestSearchSuggestion()
        }
    }
}
