package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOShrinkConfigMapper : DTOMapper<DTOConfiguration.Config, Configuration.ShrinkConfig> {
    /**
     * All fields come from the nested shrinkConfig block; no numeric value is range-checked, so
     * hours outside 0–23 pass through.
     */
    override fun map(from: DTOConfiguration.Config) = from.shrinkConfig.run {
        Configuration.ShrinkConfig(
                isEnabled,
                maxMissedStarts,
                timePeriod,
                timeFlex,
                startHour,
                endHour,
                shrinkAttachmentsLimitSizeMb,
                shrinkSoftModePeriodInDays
        )
    }
}
