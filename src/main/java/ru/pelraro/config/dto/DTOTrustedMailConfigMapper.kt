/*
 * Maps the trusted mail DTO to its config: a top-level enabled flag plus two nested groups, one
 * for bimi and one for official senders.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

internal class DTOTrustedMailConfigMapper : DTOMapper<DTOConfiguration.Config.TrustedMailConfig, Configuration.TrustedMailConfig> {
    override fun map(from: DTOConfiguration.Config.TrustedMailConfig): Configuration.TrustedMailConfig {
        val bimiConfig = from.getBimi()
        val officialConfig = from.getOfficial()
        // Every argument is positional and mostly Boolean: three bimi flags then six official
        // flags, so their order must match each constructor's parameters or flags will silently
        // land in the wrong slot.
        return Configuration.TrustedMailConfig(
            from.isEnabled(),
            Configuration.TrustedMailConfig.BimiFlagsConfig(
                bimiConfig.isEnabledOnList(),
                bimiConfig.isEnabledOnReadMail(),
                bimiConfig.isHighlightBimiImportantMsg()
            ),
            Configuration.TrustedMailConfig.OfficialFlagsConfig(
                officialConfig.isEnabledOnList(),
                officialConfig.isEnabledOnReadMail(),
                officialConfig.isHighlightOfficial(),
                officialConfig.isHighlightOfficialNewsletter(),
                officialConfig.isEnabledOfficialMetathread(),
                officialConfig.isShowSignInMetathread()
            )
        )
    }
}
