/*
 * Contract for a Serializable push payload bound to an action and readable as string metadata.
 */
package ru.pelraro.util.push.calendar.payload

import java.io.Serializable
import ru.pelraro.util.push.calendar.Action

interface Payload : Serializable {
    val action: Action
    fun getBaseMetaData(): String?
    fun getMetaData(key: String): String?
    fun getAllMetaData(): Map<String, String>

    fun isValid(): Boolean
}
