package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOLetterReminderConfigMapper : DTOMapper<DTOConfiguration.Config.ImportantLetterReminder, Configuration.ReminderConfiguration> {
    override fun map(from: DTOConfiguration.Config.ImportantLetterReminder): Configuration.ReminderConfiguration {
        return Configuration.ReminderConfiguration(
                from.isEnabled,
                from.morning.toInt(),
                from.afternoon.toInt(),
                from.evening.toInt(),
                from.diffInMinutes.toInt(),
                // minutes converted to milliseconds
                from.firstIntervalInMinutes.toInt() * 60_000L,
                60_000L * from.secondIntervalInMinutes.toInt()
        )
    }
}
