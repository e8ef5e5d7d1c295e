package ru.pelraro.ui.apps.promo

import ru.pelraro.interactor.InteractorFactory

/** Shows every app of one app-wall slot. */
class AllAppsPromoPresenterImpl(
    private val view: AllAppsPromoPresenter.View,
    slot: Int,
    interactorFactory: InteractorFactory
) : AllAppsPromoPresenter {

    private val interactor = interactorFactory.getAllAppsPromoInteractor(slot)

    init {
        interactor.sectionsChannel.observeValues { view.showSections(it) }
    }

    override fun onCreate() {
        interactor.loadSections()
    }
}
