/*
 * Handles a user declining a group's request to send messages. It sends a user-denied error event
 * to the web app and then logs the decision to analytics.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

private class DenyMessagesFromGroup(
    private val command: VkUiAllowMessagesFromGroupCommand
) : () -> Unit {
    override fun invoke() {
        // When there is no bridge, the error event is skipped, but the analytics line below still
        // runs.
        command.bridge?.let { bridge ->
            bridge.sendError(
                EventNames.AllowMessagesFromGroup,
                AllowMessagesFromGroup.Error(
                    error = EventFactory.createUserDeniedError(
                        eventName = EventNames.AllowMessagesFromGroup,
                        bridge = bridge
                    )
                )
            )
        }
        // Logs the same deny record whether or not the error could be sent.
        command.analytics?.addSettingsBoxEvent("allow_messages_from_group", "deny")
    }
}
