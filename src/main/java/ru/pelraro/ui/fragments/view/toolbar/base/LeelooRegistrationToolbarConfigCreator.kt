/*
 * Builds a new LeelooRegistrationToolbarConfiguration from the stored context each time
 * createConfiguration is called.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

class LeelooRegistrationToolbarConfigCreator(private val appContext: Context) : ToolbarConfigurationCreator {

    fun createConfiguration(): ThemeToolbarConfiguration = LeelooRegistrationToolbarConfiguration(appContext)
}
