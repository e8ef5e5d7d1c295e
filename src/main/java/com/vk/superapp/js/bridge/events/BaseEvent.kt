/*
 * Marker interfaces group event payloads; only responses must support attaching a request id.
 */
package com.vk.superapp.js.bridge.events

interface BaseEvent {
    interface Parameters
    interface Response {
        fun setRequestId(requestId: String): Response
    }
    interface Error
}
