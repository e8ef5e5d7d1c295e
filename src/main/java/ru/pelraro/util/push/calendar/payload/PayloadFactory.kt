/*
 * Turns an action and its raw map into a payload, or null.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

interface PayloadFactory {
    fun createPayload(action: Action, payload: Map<String, String>): Payload?
}
