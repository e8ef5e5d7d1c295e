/*
 * Contract for supplying the theme toolbar configuration that a screen should use.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

interface ToolbarConfigurationResolver {
    fun getToolbarConfiguration(): ThemeToolbarConfiguration
}
