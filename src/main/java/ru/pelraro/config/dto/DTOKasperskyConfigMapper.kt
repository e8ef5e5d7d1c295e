/*
 * Builds the antivirus config, translating the promo type string and the integer plate code into
 * enums.
 */
package ru.pelraro.config.dto

import java.util.Locale
import ru.pelraro.config.Configuration
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.mailapp.DTOConfiguration

class DTOKasperskyConfigMapper : DTOMapper<DTOConfiguration.Config.KasperskyConfig, Configuration.KasperskyConfig> {
    override fun map(from: DTOConfiguration.Config.KasperskyConfig): Configuration.KasperskyConfig {
        return Configuration.KasperskyConfig(
                PromoType.valueOf(from.promoType.uppercase(Locale.ENGLISH)),
                from.isAntivirusItemEnabled,
                from.infoBtnLink,
                from.isShowInfoEnabled,
                parseAttachSafetyPlate(from.safeAttachPlate),
                from.safeAttachPlateExcludeFolders)
    }

    /**
     * Only 1 and 2 have meanings; 0, negatives and any other code give NONE.
     */
    private fun parseAttachSafetyPlate(plateType: Int): Configuration.AttachSafetyPlate {
        return when (plateType) {
            1 -> Configuration.AttachSafetyPlate.NORMAL
            2 -> Configuration.AttachSafetyPlate.OUTLINE
            else -> Configuration.AttachSafetyPlate.NONE
        }
    }
}
