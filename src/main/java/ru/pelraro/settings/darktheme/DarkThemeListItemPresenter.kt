/*
 * Adds a navigation step to the stored list setting: the saved value is kept exactly as
 * ListItemPresenter keeps it, then navigation runs.
 */
package ru.pelraro.settings.darktheme

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.ItemsInteractorFactory
import ru.pelraro.settings.items.list.ListItemContract
import ru.pelraro.settings.items.list.ListItemPresenter

class DarkThemeListItemPresenter(
    view: ListItemContract.View,
    interactorFactory: ItemsInteractorFactory,
    private val navigation: Navigation,
    prefKey: String,
    defaultValue: String
) : ListItemPresenter(view, interactorFactory, prefKey, defaultValue) {

    /**
     * The parent call comes first, so the value is stored before navigation.navigate() runs.
     */
    override fun saveValue(value: String) {
        super.saveValue(value)
        navigation.navigate()
    }
}
