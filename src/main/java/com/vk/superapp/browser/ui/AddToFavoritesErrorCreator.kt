/*
 * Maps failures of the AddToFavorites bridge event to error events: client errors become
 * AddToFavorites.Error, and auth errors take the interface's default handling.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AddToFavorites
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

internal class AddToFavoritesErrorCreator : ErrorCreator {
    override val eventName: EventNames = EventNames.AddToFavorites

    /**
     * Only forwards to the interface default, so auth errors behave exactly as if this were not
     * overridden.
     */
    override fun wrapAuthError(e: Responses.AuthError): BaseEvent.Error? = super.wrapAuthError(e)

    /**
     * Every client error is wrapped in an AddToFavorites.Error, so it never returns null, unlike
     * wrapAuthError.
     */
    override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error =
        AddToFavorites.Error(clientError = clientError)
}
