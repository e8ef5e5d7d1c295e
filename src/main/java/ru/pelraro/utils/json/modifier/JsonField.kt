/*
 * A converted value plus the priority level it was written at.
 */
package ru.pelraro.utils.json.modifier

data class JsonField(val value: Any, val priority: Int)
