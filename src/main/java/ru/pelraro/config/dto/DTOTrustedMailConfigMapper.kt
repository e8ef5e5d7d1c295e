package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Splits the trusted mail section into two flag groups, BIMI and official, each copied flag for
 * flag beside the top-level enabled switch.
 */
internal class DTOTrustedMailConfigMapper : DTOMapper<DTOConfiguration.Config.TrustedMailConfig, Configuration.TrustedMailConfig> {
    override fun map(from: DTOConfiguration.Config.TrustedMailConfig): Configuration.TrustedMailConfig {
        // Both sub-configs are read once up front and used only to fill the nested flag objects.
        val bimiConfig = from.getBimiConfig()
        val officialConfig = from.getOfficialConfig()
        return Configuration.TrustedMailConfig(
            isEnabled = from.isEnabled(),
            bimiConfig = Configuration.TrustedMailConfig.BimiFlagsConfig(
                isEnabledOnList = bimiConfig.isEnabledOnList(),
                isEnabledOnReadMail = bimiConfig.isEnabledOnReadMail(),
                isHighlightBimiImportantMsg = bimiConfig.isHighlightBimiImportantMsg()
            ),
            officialConfig = Configuration.TrustedMailConfig.OfficialFlagsConfig(
                isEnabledOnList = officialConfig.isEnabledOnList(),
                isEnabledOnReadMail = officialConfig.isEnabledOnReadMail(),
                isHighlightOfficial = officialConfig.isHighlightOfficial(),
                isHighlightOfficialNewsletter = officialConfig.isHighlightOfficialNewsletter(),
                isEnabledOfficialMetathread = officialConfig.isEnabledOfficialMetathread(),
                isShowSignInMetathread = officialConfig.isShowSignInMetathread()
            )
        )
    }
}
