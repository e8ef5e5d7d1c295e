/*
 * Process-wide flag for whether ESIA is enabled, false by default.
 */
package ru.pelraro.credentialsexchanger.data

internal object EsiaHolder {
    val instance: EsiaHolder get() = this

    var esiaEnabled: Boolean = false
}
