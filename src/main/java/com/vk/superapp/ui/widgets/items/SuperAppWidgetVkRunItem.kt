/*
 * Wraps a VK Run widget payload as a list item. It forwards the payload's type, track code,
 * enabled flag and size to the Widget base, and also carries the theme flag and an optional app.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetVkRun

/**
 * As a data class, equality compares isDarkTheme, data and app, so a theme change yields an
 * unequal item.
 */
internal data class SuperAppWidgetVkRunItem(
    override val isDarkTheme: Boolean,
    override val data: SuperAppWidgetVkRun,
    val app: WebApiApplication?
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size), SuperAppItems.ThemeDependent {

    override val viewType: Int get() = layoutRes

    companion object {
        private val layoutRes = R.layout.vk_super_app_vk_run_widget
        val VIEW_TYPE: Int get() = layoutRes
    }
}
