/*
 * Connects a list row view to its interactor. Saves and resets pass straight through, and every
 * value on the interactor's channel becomes the view's description.
 */
package ru.pelraro.settings.items.list

import ru.pelraro.settings.items.ItemsInteractorFactory

open class ListItemPresenter(
    private val view: ListItemContract.View,
    interactorFactory: ItemsInteractorFactory,
    prefKey: String,
    defaultValue: String
) : ListItemContract.Presenter {

    private val interactor = interactorFactory.createListItemInteractor(prefKey, defaultValue)

    override fun saveValue(value: String) {
        interactor.saveValue(value)
    }

    override fun reset() {
        interactor.reset()
    }

    init {
        interactor.getValueChannel().observeValues {
            view.setDescription(it)
        }
    }
}
