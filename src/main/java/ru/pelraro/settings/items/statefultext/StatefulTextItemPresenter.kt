/*
 * Builds a status interactor through the factory and forwards every status it emits to the view.
 * Clicks go straight to navigation without touching the interactor.
 */
package ru.pelraro.settings.items.statefultext

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.ItemsInteractorFactory

internal class StatefulTextItemPresenter(
    private val navigation: Navigation,
    private val view: StatefulTextItemContract.View,
    interactorFactory: ItemsInteractorFactory,
    prefKey: String,
    additionalCondition: Boolean,
) : StatefulTextItemContract.Presenter {

    private val interactor = interactorFactory.createStatefulTextItemInteractor(prefKey, additionalCondition)

    init {
        // Subscribing in init wires the view before any outside call can reach this presenter.
        interactor.statusChannel.observeValues {
            view.setStatus(it)
        }
    }

    override fun onClick() {
        navigation.navigate()
    }

}
