/*
 * Keeps an injected portal toolbar in step with host theme events: a theme toggle restyles the
 * whole toolbar, and a colour change recolours only the title.
 */
package ru.pelraro.ui.addressbook

import ru.pelraro.portal.app.adapter.theme.ThemeChangeListener
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration

class PortalDefaultToolbarThemeChangeProcessor(
    private val toolbar: CustomToolbar,
    private val config: ThemeToolbarConfiguration,
    private val toolbarManager: ToolbarManager
) : ThemeChangeListener {

    override fun onThemeChanged(isThemeOn: Boolean) {
        // The fragment gives this same configuration object to the toolbar manager, so the flag is
        // updated before the style is reapplied.
        config.setThemeOn(isThemeOn)
        toolbarManager.applyToolbarStyle()
    }

    override fun onColorsChanged(accent: Int, secondary: Int, tertiary: Int) {
        // Only the accent colour is applied; secondary and tertiary are not used.
        val titleView = toolbar.titleView
        titleView.setTextColor(accent)
    }

}
