/*
 * Copies the data and caches fields of the DTO additional app size tracking section into an
 * AdditionalAppSizeTrackingConfig, in that order, with no conversion.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAdditionalAppSizeTracking : DTOMapper<DTOConfiguration.Config.AdditionalAppSizeTracking, Configuration.AdditionalAppSizeTrackingConfig> {
    override fun map(from: DTOConfiguration.Config.AdditionalAppSizeTracking): Configuration.AdditionalAppSizeTrackingConfig {
        return Configuration.AdditionalAppSizeTrackingConfig(
            from.data,
            from.caches
        )
    }
}
