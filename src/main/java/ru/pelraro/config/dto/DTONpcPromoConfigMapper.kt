/*
 * Copies the npc promo enable flag, period and allowed npc types, in that constructor order, into
 * NpcPromoConfig.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTONpcPromoConfigMapper : DTOMapper<DTOConfiguration.Config.NpcPromo, Configuration.NpcPromoConfig> {
    /**
     * period and allowedNpcTypes are passed on unchanged.
     */
    override fun map(from: DTOConfiguration.Config.NpcPromo): Configuration.NpcPromoConfig =
        Configuration.NpcPromoConfig(
            from.isEnabled,
            from.period,
            from.allowedNpcTypes
        )
}
