/*
 * Adapts a view creator for enum items into a plain function, so it can serve as an item creator.
 */
package ru.pelraro.settings.screen

import android.view.View

public class SettingsScreenApplyEnumClosure2(
    private val receiver: SettingsScreen.ViewCreator<Enum<*>>,
) : (Enum<*>) -> View {
    override fun invoke(toEnumView: Enum<*>): View = receiver.createView(toEnumView)
}
