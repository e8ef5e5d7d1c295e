package ru.pelraro.config.dto

import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Copies the notification flag and update period. The period is not range-checked.
 */
class DTOCallerIdentificationMapper : DTOMapper<DTOConfiguration.Config.CallerIdentification, CallerIdentificationConfig> {
    override fun map(from: DTOConfiguration.Config.CallerIdentification): CallerIdentificationConfig {
        return CallerIdentificationConfig(
            isNotificationEnabled = from.isNotificationEnabled(),
            updatePeriod = from.getUpdatePeriod()
        )
    }
}
