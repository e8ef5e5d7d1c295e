/*
 * Thrown with the base or plain key when two entries clash at equal priority.
 */
package ru.pelraro.utils.json.modifier

data class DuplicateKeyException(val key: String) : RuntimeException()
