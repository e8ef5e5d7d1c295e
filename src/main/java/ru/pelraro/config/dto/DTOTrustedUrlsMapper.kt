package ru.pelraro.config.dto

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Compiles the trusted url patterns of the configuration; a pattern that does not compile is
 * left out.
 */
class DTOTrustedUrlsMapper : DTOMapper<Map<String, String>, Map<String, Pattern>> {

    override fun map(from: Map<String, String>): Map<String, Pattern> {
        val result = LinkedHashMap<String, Pattern>()
        for ((name, regex) in from) {
            try {
                result[name] = Pattern.compile(regex)
            } catch (e: PatternSyntaxException) {
                // skipped: an invalid pattern trusts nothing
            }
        }
        return result
    }
}
