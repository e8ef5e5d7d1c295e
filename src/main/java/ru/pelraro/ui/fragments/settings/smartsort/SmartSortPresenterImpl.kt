/*
 * Passes switch changes from the view to the smart sort interactor, and sends the interactor's
 * state and error updates back to the view.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import ru.pelraro.interactor.InteractorFactory

class SmartSortPresenterImpl(private val view: SmartSortPresenter.View, interactorFactory: InteractorFactory) : SmartSortPresenter {

    private val interactor = interactorFactory.getSmartSortInteractor()

    init {
        // Both subscriptions start in the constructor, so the view passed in should already be
        // able to handle showMetaThreads and showError calls.
        interactor.state.observeValues { view.showMetaThreads(it) }
        interactor.errorMessage.observeValues { view.showError(it) }
    }

    override fun setEnabled(type: MetaThreadType, isChecked: Boolean) = interactor.setEnabled(type, isChecked)
    override fun setShowInFoldersOnly(type: MetaThreadType, isChecked: Boolean) = interactor.setShowInFoldersOnly(type, isChecked)

}
