/*
 * Acts as the ErrorCreator for AllowMessagesFromGroup and is handed to EventFactory.parseParams by
 * AllowMessagesFromGroupCommandInvoker.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class JsVkBrowserBridgeVKWebAppAllowMessagesFromGroupErrorCreatorClosure : ErrorCreator {
    override val eventName: EventNames = EventNames.AllowMessagesFromGroup

    /**
     * This Error type takes the client error through a parameter named eventError, not
     * clientError.
     */
    override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error =
        AllowMessagesFromGroup.Error(eventError = clientError)
}
