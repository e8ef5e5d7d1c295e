package ru.pelraro.credentialsexchanger.data

/**
 * Process-wide flag, off until set.
 */
internal object EsiaHolder {

    var esiaEnabled: Boolean = false
}
