/*
 * Copies the accounts popup flag and account count from the raw config into the domain popup
 * settings.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAccountPopupMapper : DTOMapper<DTOConfiguration.Config, Configuration.AccountPopupConfig> {

    override fun map(from: DTOConfiguration.Config): Configuration.AccountPopupConfig {
        return Configuration.AccountPopupConfig(from.accountsPopup.isEnabled, from.accountsPopup.accountsCount)
    }
}
