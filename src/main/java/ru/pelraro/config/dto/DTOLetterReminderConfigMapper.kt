/*
 * Builds the reminder config, turning both interval values from minutes into milliseconds.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOLetterReminderConfigMapper : DTOMapper<DTOConfiguration.Config.ImportantLetterReminder, Configuration.ReminderConfiguration> {
    override fun map(from: DTOConfiguration.Config.ImportantLetterReminder): Configuration.ReminderConfiguration {
        // Because the factor is a Long literal, each product is computed as a Long, e.g. 90
        // minutes becomes 5,400,000 ms.
        return Configuration.ReminderConfiguration(
                from.isEnabled,
                from.morning,
                from.afternoon,
                from.evening,
                from.diffInMinutes,
                // minutes converted to milliseconds
                from.firstIntervalInMinutes * 60_000L,
                60_000L * from.secondIntervalInMinutes
        )
    }
}
