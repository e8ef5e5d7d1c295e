/*
 * Reports the user's refusal of contacts access back to the web app through the command's bridge.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors

private class ContactsDeniedHandler(
    private val command: VkUiContactsCommand
) : (List<@JvmSuppressWildcards String>) -> Unit {
    /**
     * The received list is not read, so any call reports USER_DENIED for OPEN_CONTACTS. If the
     * bridge is null, nothing is sent.
     */
    override fun invoke(result: List<@JvmSuppressWildcards String>) {
        command.bridge?.sendEventFailed(
            JsApiMethodType.OPEN_CONTACTS,
            VkAppsErrors.Client.USER_DENIED
        )
    }
}
