/*
 * Checkbox interactor that, after the inherited toggle, reads the state back and passes its
 * toString form, such as "true", to the action.
 */
package ru.pelraro.settings

import android.content.SharedPreferences

import ru.pelraro.settings.items.checkbox.CheckboxInteractorImpl

class CheckboxWithAnalyticsInteractor(sharedPref: SharedPreferences, prefKey: String, defaultValue: Boolean, private val action: (String) -> Unit) :
    CheckboxInteractorImpl(sharedPref, prefKey, defaultValue) {

    override fun toggle() {
        super.toggle()
        action(readState().toString())
    }
}
