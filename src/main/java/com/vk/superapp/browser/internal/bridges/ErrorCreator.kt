package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

/** Builds a bridge event's own error type around a client error. */
interface ErrorCreator {
    val eventName: EventNames

    fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error

    /** An event-specific error for an auth failure; none unless the event has one. */
    fun wrapAuthError(e: Responses.AuthError): BaseEvent.Error? = null
}
