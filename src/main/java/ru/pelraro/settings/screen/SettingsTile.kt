/*
 * Renders settings items into a container. At construction it creates a SettingPresenter, which
 * calls renderItems for every list the interactor emits.
 */
package ru.pelraro.settings.screen

import android.view.View
import android.view.ViewGroup

public class SettingsTile<T>(
    private val container: ViewGroup,
    interactor: SettingsInteractor<T>,
    private val itemCreator: (T) -> View,
) : SettingsView<T> {

    init {
        SettingPresenter(this, interactor)
    }

    override fun renderItems(items: List<T>) {
        // Clears earlier rows first, so each list replaces the previous one instead of being
        // appended to it.
        container.removeAllViews()
        items.forEach {
            container.addView(itemCreator(it))
        }
    }

}
