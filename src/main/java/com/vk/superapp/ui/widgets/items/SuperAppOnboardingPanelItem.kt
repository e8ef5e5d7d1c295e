/*
 * Lists an onboarding panel widget, taking its type, track code, enabled setting and size from
 * data; the view type is its layout id.
 */
package com.vk.superapp.ui.widgets.items

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.SuperAppWidgetOnboardingPanel

class SuperAppOnboardingPanelItem(
    override val data: SuperAppWidgetOnboardingPanel
) : SuperAppItems.Widget(data.type, data.trackCode, data.settings.isEnabled, data.size) {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = R.layout.vk_super_app_onboarding_panel
    }
}
