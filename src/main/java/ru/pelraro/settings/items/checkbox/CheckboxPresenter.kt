/*
 * Bridges a checkbox view and its interactor: clicks go to toggle, and each state or message value
 * from the interactor's channels is passed on to the view.
 */
package ru.pelraro.settings.items.checkbox

import ru.pelraro.settings.items.ItemsInteractorFactory

open class CheckboxPresenter(
    private val view: CheckboxContract.View,
    interactorFactory: ItemsInteractorFactory,
    prefKey: String,
    defaultValue: Boolean
) : CheckboxContract.Presenter {

    private val interactor = interactorFactory.createCheckboxItemInteractor(prefKey, defaultValue)

    override fun onClick() {
        interactor.toggle()
    }

    /**
     * Runs after the interactor property above is set, because Kotlin initializes members in
     * declaration order.
     */
    init {
        interactor.getStateChannel().observeValues { this.view.setChecked(it) }
        interactor.getErrorMessage().observeValues { this.view.showMessage(it) }
    }
}
