/*
 * Finds the configured internal API handler whose key exactly equals the given key, returning null
 * for blank or unmatched keys.
 */
package ru.pelraro.util

import ru.pelraro.config.Configuration

class InternalApiUrlsHandlersMatcher(private val configuration: Configuration) {

    fun findHandler(trustedUrlKey: String): Configuration.InternalApiHandler? {
        if (trustedUrlKey.isBlank()) {
            return null
        }

        configuration.getInternalApiHandlers().entries.forEach {
            if (it.key == trustedUrlKey) return it.value
        }

        return null
    }
}
