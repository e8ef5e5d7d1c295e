package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

/**
 * All three values are passed positionally: timer period, skip session period, launch timeout.
 */
class DTOTimeSpentConfigMapper : DTOMapper<DTOConfiguration.Config.TimeSpent, Configuration.TimeSpentTrackerConfig> {
    override fun map(from: DTOConfiguration.Config.TimeSpent): Configuration.TimeSpentTrackerConfig =
            Configuration.TimeSpentTrackerConfig(from.getTimerPeriod(),
                    from.getSkipSessionPeriod(),
                    from.getLaunchTimeout())
}
