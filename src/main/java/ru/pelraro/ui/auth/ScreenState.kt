/*
 * Defines a screen state that applies itself and can show optional error text.
 */
package ru.pelraro.ui.auth

interface ScreenState {

    fun apply()

    fun showError(text: String?)
}
