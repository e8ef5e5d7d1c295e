/*
 * Callback for theme on/off switches and for changes to a float value.
 */
package ru.pelraro.portal.app.adapter.theme

interface InternalThemeChangeListener {
    fun onThemeChanged(isThemeOn:Boolean)
    fun onValueChanged(value:Float)
}
