/*
 * Chooses the payload class by action; the map is passed on unchecked, so validity is left to
 * isValid on the result.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

class PayloadFactoryImpl : PayloadFactory {
    override fun createPayload(action: Action, payload: Map<String, String>): Payload? {
        return when (action) {
            Action.MESSAGE -> MessagePayload(action, payload)
            Action.ATTACH -> AttachPayload(action, payload)
            Action.URL -> UrlPayload(action, payload)
            // UNKNOWN yields null rather than a payload object.
            Action.UNKNOWN -> null
        }
    }
}
