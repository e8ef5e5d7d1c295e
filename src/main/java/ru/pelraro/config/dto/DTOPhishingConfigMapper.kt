/*
 * Builds the phishing config from the whole DTO config, reading only its phishing section.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOPhishingConfigMapper : DTOMapper<DTOConfiguration.Config, Configuration.PhishingConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.PhishingConfig =
        Configuration.PhishingConfig(
            from.phishingConfig.isPlateEnabled,
            if (from.phishingConfig.plateTextVariant == "fraudulent") {
                Configuration.PhishingConfig.PlateTextVariant.FRAUDULENT
            } else {
                Configuration.PhishingConfig.PlateTextVariant.DANGEROUS
            },
            from.phishingConfig.isHighlightEmailEnabled
        )
}
