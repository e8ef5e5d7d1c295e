/*
 * Acts as the ErrorCreator for the AddToFavorites event. It supplies the event name and wraps a
 * client error into an AddToFavorites.Error, so generic code can build this event's failure
 * response.
 */
package com.vk.superapp.browser.internal.bridges.js

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class JsVkBrowserBridgeVKWebAppAddToFavoritesErrorCreatorClosure : ErrorCreator {
    override val eventName: EventNames = EventNames.AddToFavorites

    override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error =
        AddToFavorites.Error(clientError = clientError)
}
