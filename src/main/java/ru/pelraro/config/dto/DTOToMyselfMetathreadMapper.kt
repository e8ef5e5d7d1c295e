/*
 * Builds the to-myself metathread settings, copying the settings flag, subject symbol limit and
 * maximum subject lines.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Reads the nested to-myself section of the full config.
 */
internal class DTOToMyselfMetathreadMapper : DTOMapper<DTOConfiguration.Config, Configuration.ToMyselfMetaThreadConfig> {
    override fun map(from: DTOConfiguration.Config): Configuration.ToMyselfMetaThreadConfig {
        val config = from.getMetathreadToMyself()
        // Values pass through without range checks, so the limits arrive exactly as the DTO holds
        // them.
        return Configuration.ToMyselfMetaThreadConfig(
                config.isEnabledInSettings(),
                config.getSubjectLimitInSymbols(),
                config.getSubjectsMaxLines()
        )
    }
}
