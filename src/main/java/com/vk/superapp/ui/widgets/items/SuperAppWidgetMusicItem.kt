/*
 * Wraps a SuperAppWidgetMusic as a list item whose base Widget gets only the type, track code,
 * enabled flag and size.
 */
package com.vk.superapp.ui.widgets.items

import androidx.annotation.LayoutRes
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetMusic

/**
 * As a plain class, two items compare by identity, not by data.
 */
class SuperAppWidgetMusicItem(override val data: SuperAppWidgetMusic) :
    SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    companion object {
        @LayoutRes
        val VIEW_TYPE = R.layout.vk_super_app_music_widget
    }

    override val viewType: Int
        get() = VIEW_TYPE

}
