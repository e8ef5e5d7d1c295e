/*
 * Supplies the storage logic for each kind of settings item, keyed by a preference key. Checkbox
 * and list interactors also get a default, and the stateful text interactor gets an extra
 * condition.
 */
package ru.pelraro.settings.items

import ru.pelraro.settings.items.checkbox.CheckboxInteractor
import ru.pelraro.settings.items.list.ListItemInteractor
import ru.pelraro.settings.items.statefultext.StatefulTextItemInteractor

interface ItemsInteractorFactory {

    fun createCheckboxItemInteractor(prefKey: String, defaultValue: Boolean): CheckboxInteractor

    fun createStatefulTextItemInteractor(prefKey: String, additionalCondition: Boolean): StatefulTextItemInteractor

    fun createListItemInteractor(prefKey: String, defaultValue: String): ListItemInteractor

}
