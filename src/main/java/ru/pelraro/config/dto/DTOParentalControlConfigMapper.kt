/*
 * Copies the parental control flags and the parent account sync interval from the DTO one-to-one
 * into the configuration, with no defaults or validation applied.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOParentalControlConfigMapper : DTOMapper<DTOConfiguration.Config.ParentalControl, Configuration.ParentalControlConfig> {
    override fun map(from: DTOConfiguration.Config.ParentalControl): Configuration.ParentalControlConfig =
        Configuration.ParentalControlConfig(
            from.isEnabled,
            from.isChildTrashEnabled,
            from.isChildAuthEnabled,
            from.isParentModeratePlateEnabled,
            from.parentAccountSyncInterval
        )
}
