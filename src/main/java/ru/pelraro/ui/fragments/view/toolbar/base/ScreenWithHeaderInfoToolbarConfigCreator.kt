/*
 * Builds a new ScreenWithHeaderInfoToolbarConfiguration from the held context each time
 * createConfiguration is called.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

class ScreenWithHeaderInfoToolbarConfigCreator(private val context: Context) : ToolbarConfigurationCreator {

    fun createConfiguration(): ThemeToolbarConfiguration = ScreenWithHeaderInfoToolbarConfiguration(context)
}
