/*
 * Greeting placeholder whose viewType returns the greeting v2 stub layout id, shared through the
 * companion object.
 */
package com.vk.superapp.ui.widgets.items.stub

import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.items.SuperAppItems

data class SuperAppWidgetGreetingV2StubItem(
    override val animate: Boolean
) : SuperAppItems.SimpleStub() {

    override val viewType: Int
        get() = VIEW_TYPE

    companion object {

        private val layout: Int = R.layout.vk_super_app_greeting_v2_stub

        val VIEW_TYPE: Int
            get() = layout
    }
}
