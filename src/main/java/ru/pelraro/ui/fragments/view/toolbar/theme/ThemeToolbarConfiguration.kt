/*
 * Joins the general toolbar configuration with theme-dependent icon colors and resources.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme

import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration

interface ThemeToolbarConfiguration: ToolbarConfiguration, ThemeableConfiguration {

}
