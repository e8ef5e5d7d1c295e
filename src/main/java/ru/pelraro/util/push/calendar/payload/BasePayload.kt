/*
 * Shared base storing the action and raw map; key lookups read that map directly, while subclasses
 * decide validity and the main value.
 */
package ru.pelraro.util.push.calendar.payload

import ru.pelraro.util.push.calendar.Action

abstract class BasePayload(override val action: Action, val payload: Map<String, String>) : Payload {

    abstract override fun getBaseMetaData(): String?

    override fun getMetaData(key: String): String? {
        return payload[key]
    }

    /**
     * Hands back the same map reference given to the constructor.
     */
    override fun getAllMetaData(): Map<String, String> {
        return payload
    }

    abstract override fun isValid(): Boolean
}
