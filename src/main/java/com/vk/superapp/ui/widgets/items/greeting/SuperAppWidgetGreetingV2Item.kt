/*
 * Wraps a second-version greeting widget payload as a list item whose view type is its layout id,
 * and exposes the title after emoji replacement.
 */
package com.vk.superapp.ui.widgets.items.greeting

import com.vk.emoji.Emoji
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.greeting.SuperAppWidgetGreetingV2
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppWidgetGreetingV2Item(
    override val data: SuperAppWidgetGreetingV2
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int get() = layoutRes

    /**
     * Computed on first access and then reused for the rest of the item's life.
     */
    val formattedTitle: CharSequence? by lazy { Emoji.instance().replaceEmoji(data.title) }

    companion object {
        private val layoutRes = R.layout.vk_super_app_greeting_v2_widget
        val VIEW_TYPE: Int get() = layoutRes
    }
}
