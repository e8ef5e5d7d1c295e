package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

/** The community widget preview needs the host's community screens, which this app lacks. */
internal class VkUiShowCommunityWidgetCommand : VkUiBaseCommand() {
    override fun execute(data: String?) {
        bridge?.sendEventFailed(JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
    }
}
