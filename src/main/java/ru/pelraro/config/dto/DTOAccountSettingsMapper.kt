/*
 * Turns raw account settings into typed items. Each id is matched case-insensitively to a Type
 * name, and ids with no match are dropped.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration
import java.util.regex.Pattern

class DTOAccountSettingsMapper : DTOMapper<List<DTOConfiguration.Config.AccountSettings>, List<Configuration.AccountSettingsItem>> {

    override fun map(from: List<DTOConfiguration.Config.AccountSettings>): List<Configuration.AccountSettingsItem> {
        val accountsSettings = from.mapNotNull {
            val id = Configuration.AccountSettingsItem.Type.values()
                    .find { value -> value.name.equals(it.id, ignoreCase = true) }
            // The domains string is compiled as a regex, and an invalid pattern makes
            // Pattern.compile throw.
            id?.let { type -> Configuration.AccountSettingsItem(type, it.url, Pattern.compile(it.domains)) }
        }
        return accountsSettings
    }
}
