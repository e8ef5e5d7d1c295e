/*
 * Holds one key, value and type string triple with value equality.
 */
package ru.pelraro.portal.kit.config.pulse

data class PulseUrlParam(val key: String, val value: String, val type: String)
