/*
 * Creates presenters for the four kinds of settings item. The list, checkbox and stateful text
 * presenters get a view and a preference key. The text presenter and the stateful text presenter
 * also get a Navigation.
 */
package ru.pelraro.settings.items

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.checkbox.CheckboxContract
import ru.pelraro.settings.items.list.ListItemContract
import ru.pelraro.settings.items.statefultext.StatefulTextItemContract
import ru.pelraro.settings.items.text.TextItemPresenter

interface ItemsPresenterFactory {

    /**
     * It takes neither a view nor a preference key, only the navigation.
     */
    fun createTextItemPresenter(
        navigation: Navigation
    ): TextItemPresenter

    fun createListItemPresenter(
        view: ListItemContract.View,
        prefKey: String,
        defaultValue: String
    ): ListItemContract.Presenter

    fun createCheckboxPresenter(
        view: CheckboxContract.View,
        prefKey: String,
        defaultValue: Boolean
    ): CheckboxContract.Presenter

    fun createStatefulTextItemPresenter(
        view: StatefulTextItemContract.View,
        navigation: Navigation,
        prefKey: String,
        additionalCondition: Boolean
    ): StatefulTextItemContract.Presenter

}
