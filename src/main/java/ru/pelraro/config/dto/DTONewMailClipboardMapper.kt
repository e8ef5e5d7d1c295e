/*
 * Builds NewMailClipboardConfig from the clipboard suggests section. It copies the enable flags,
 * the TTLs and the expiry time, and compiles each keyboard white-list entry into a regex Pattern.
 */
package ru.pelraro.config.dto

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTONewMailClipboardMapper : DTOMapper<DTOConfiguration.Config.SuggestsFromClipboard, Configuration.NewMailClipboardConfig> {

    override fun map(from: DTOConfiguration.Config.SuggestsFromClipboard): Configuration.NewMailClipboardConfig {
        val suggests = from.newMailSuggests
        // An entry that fails to compile is dropped without any error, so ["a.*", "("] yields one
        // pattern and an all-invalid list yields an empty one.
        val patterns = suggests.keyboardsWhiteList.mapNotNull { pattern ->
            compilePattern(pattern)
        }
        // The email TTL comes before the text TTL here, so the positional order must match the
        // constructor.
        return Configuration.NewMailClipboardConfig(
            suggests.isEnabledForText,
            suggests.isEnabledForEmail,
            suggests.emailSuggestTtlInSeconds,
            suggests.textSuggestTtlInSeconds,
            suggests.clipboardExpiryTime,
            patterns
        )
    }

    private fun compilePattern(pattern: String): Pattern? {
        return try {
            Pattern.compile(pattern)
        } catch (e: PatternSyntaxException) {
            null
        }
    }
}
