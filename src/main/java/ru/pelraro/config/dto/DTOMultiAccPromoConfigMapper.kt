/*
 * Copies the multi-account promo DTO fields into MultiAccPromoConfig unchanged. Their positional
 * order must match the constructor's parameters.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration.MultiAccPromoConfig
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOMultiAccPromoConfigMapper : DTOMapper<DTOConfiguration.Config.MultiaccPromo, MultiAccPromoConfig> {

    override fun map(from: DTOConfiguration.Config.MultiaccPromo): MultiAccPromoConfig {
        return MultiAccPromoConfig(
            from.isEnabled,
            from.isEmailPromoEnabled,
            from.period,
            from.appRunsBeforeStart,
            from.isForceShow,
        )
    }
}
