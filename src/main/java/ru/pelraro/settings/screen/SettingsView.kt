/*
 * Receives each complete list of settings items to display.
 */
package ru.pelraro.settings.screen

public interface SettingsView<T> {

    public fun renderItems(items: List<T>)

}
