/*
 * Converts a map of URL keys to handler names into a map of keys to handler enums. Keys are kept
 * as they are, and only values that name a known handler survive. Every rejected entry is logged
 * as a warning. The result keeps the input's iteration order.
 */
package ru.pelraro.config.dto

import java.util.LinkedHashMap
import ru.pelraro.config.Configuration
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "DTOInternalApiUrlsMapper")
class DTOInternalApiUrlsMapper : DTOMapper<Map<String, String>, Map<String, Configuration.InternalApiHandler>> {
    override fun map(input: Map<String, String>): Map<String, Configuration.InternalApiHandler> {
        val result = LinkedHashMap<String, Configuration.InternalApiHandler>()
        for (entity in input) {
            // Only the exact, case-sensitive name "Payments" is recognised, so
            // {"a":"Payments","b":"payments"} yields just {"a": PAYMENTS} plus a warning for
            // "payments".
            val internalApiHandler = parseHandler(entity.value)
            if (internalApiHandler != null) {
                result[entity.key] = internalApiHandler
            } else {
                log.w("Invalid handler name: ${entity.value}!")
            }
        }
        return result
    }

    private fun parseHandler(name: String): Configuration.InternalApiHandler? {
        return when (name) {
            "Payments" -> Configuration.InternalApiHandler.PAYMENTS
            else -> null
        }
    }

    companion object {
        private val log = Log.getLog(DTOInternalApiUrlsMapper::class.java)
    }
}
