/*
 * Copies the push-promo DTO's plate flag and day delay into the domain push-promo config
 * one-to-one, with no validation or defaults.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOPushPromoMapper : DTOMapper<DTOConfiguration.Config.PushPromoConfig, Configuration.PushPromoConfig> {
    override fun map(from: DTOConfiguration.Config.PushPromoConfig): Configuration.PushPromoConfig {
        return Configuration.PushPromoConfig(
                from.isPlateEnabled,
                from.daysDelayIfNotEnabledPush
        )
    }
}
