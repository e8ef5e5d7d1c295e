/*
 * Acts as the ErrorCreator for the AddToHomeScreen event. It supplies the event name and wraps a
 * client error into an AddToHomeScreen.Error, so generic code can build this event's failure
 * response.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToHomeScreen
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class JsVkBrowserBridgeVKWebAppAddToHomeScreenErrorCreatorClosure : ErrorCreator {
    override val eventName: EventNames = EventNames.AddToHomeScreen

    override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error =
        AddToHomeScreen.Error(clientError = clientError)
}
