/*
 * Copies the impression count and the add-account button flag from the DTO sign-out section into a
 * SignOutSectionConfig, unchanged and in constructor order.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAddAccountPopUpMapper : DTOMapper<DTOConfiguration.Config.SignOutSection, Configuration.SignOutSectionConfig> {
    override fun map(from: DTOConfiguration.Config.SignOutSection): Configuration.SignOutSectionConfig {

        return Configuration.SignOutSectionConfig(
            from.numberOfExitOrAddAccountPopUpImpressions,
            from.isAddAccountButtonEnabled
        )
    }
}
