/*
 * Wraps the command's group-message permission call in a function object that receives the message
 * types the user allowed and passes them on, together with the captured group.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.api.dto.group.WebGroup

private class AllowMessagesFromGroupHandler(
    private val command: VkUiAllowMessagesFromGroupCommand,
    private val group: WebGroup
) : (List<@JvmSuppressWildcards UserMessagesType>) -> Unit {
    override fun invoke(allowedIntents: List<@JvmSuppressWildcards UserMessagesType>) {
        command.allowMessagesFromGroup(group, allowedIntents)
    }
}
