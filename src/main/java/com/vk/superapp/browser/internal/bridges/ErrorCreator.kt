package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

/** Builds a bridge event's own error type around a client error. */
interface ErrorCreator {
    val eventName: EventNames

    fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error
}
