/*
 * Parses the raw params string into AllowMessagesFromGroup parameters through EventFactory,
 * passing along the bridge and the error creator for this event. When parsing yields a non-null
 * result, that result goes to the presenter's ALLOW_MESSAGES_FROM_GROUP command.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.EventNames

internal class AllowMessagesFromGroupCommandInvoker(
    private val params: String,
    private val bridge: JsVkBrowserBridge,
    private val errorCreator: JsVkBrowserBridgeVKWebAppAllowMessagesFromGroupErrorCreatorClosure
) : () -> Unit {
    override fun invoke() {
        EventFactory.parseParams(
            params,
            AllowMessagesFromGroup.Parameters::class.java,
            EventNames.AllowMessagesFromGroup,
            bridge,
            errorCreator
        )?.let {
            // A null presenter, controller or command makes this a silent no-op.
            bridge.presenter?.commandsController?.getCmd(VkUiCommand.ALLOW_MESSAGES_FROM_GROUP)?.execute(it)
        }
    }
}
