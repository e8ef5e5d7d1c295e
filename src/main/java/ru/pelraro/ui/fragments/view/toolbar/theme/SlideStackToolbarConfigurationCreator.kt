/*
 * Builds a new SlideStackToolbarConfiguration on every create() call, each starting with its theme
 * flag off.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import android.content.Context
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurationCreator

class SlideStackToolbarConfigurationCreator(private val context: Context) : ToolbarConfigurationCreator {
    fun create(): ThemeToolbarConfiguration {
        return SlideStackToolbarConfiguration(context)
    }
}
