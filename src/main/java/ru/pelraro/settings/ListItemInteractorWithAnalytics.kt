/*
 * List interactor that saves a value and then passes that same value to chooseAction, and that
 * runs the inherited reset before calling openAction.
 */
package ru.pelraro.settings

import android.content.SharedPreferences

import ru.pelraro.settings.items.list.ListItemInteractorImpl

class ListItemInteractorWithAnalytics(sharedPref: SharedPreferences, prefKey: String, defaultValue: String, private val openAction: () -> Unit, private val chooseAction: (String) -> Unit) :
    ListItemInteractorImpl(sharedPref, prefKey, defaultValue) {

    override fun saveValue(value: String) {
        super.saveValue(value)
        chooseAction(value)
    }

    override fun reset() {
        super.reset()
        openAction()
    }

}
