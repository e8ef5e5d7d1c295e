/*
 * Converts the current survey DTO into CsatConfig, turning unset values into nulls.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOCsatMapper : DTOMapper<DTOConfiguration.Config.CurrentSurvey, Configuration.CsatConfig> {
    override fun map(from: DTOConfiguration.Config.CurrentSurvey): Configuration.CsatConfig = with(from) {
        // Zero or negative numbers and an empty URL become null. For example, repeatAfterDays 0
        // gives null and 7 stays 7.
        Configuration.CsatConfig(
            getSurveyId().takeIf { it > 0 },
            getRepeatAfterDays().takeIf { it > 0 },
            getWebviewUrl().toString().takeIf { it.isNotEmpty() }
        )
    }
}
