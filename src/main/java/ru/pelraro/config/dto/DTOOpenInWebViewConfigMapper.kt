/*
 * Builds the web view config by copying the enabled and certificate-check flags and compiling each
 * URL string into a regex Pattern.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class DTOOpenInWebViewConfigMapper : DTOMapper<DTOConfiguration.Config.OpenInWebview, Configuration.OpenInWebViewConfig> {

    // Invalid patterns are replaced by an empty pattern
    private fun compilePattern(pattern: String): Pattern =
        try {
            Pattern.compile(pattern)
        } catch (e: PatternSyntaxException) {
            Pattern.compile("")
        }

    override fun map(from: DTOConfiguration.Config.OpenInWebview): Configuration.OpenInWebViewConfig {
        // Pattern does not override equals, so toSet removes no duplicates, and identical URL
        // strings still produce separate entries.
        return Configuration.OpenInWebViewConfig(
            from.isEnabled,
            from.isCheckCert,
            from.urls.map { compilePattern(it) }.toSet()
        )
    }
}
