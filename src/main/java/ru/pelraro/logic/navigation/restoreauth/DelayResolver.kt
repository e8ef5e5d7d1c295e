package ru.pelraro.logic.navigation.restoreauth

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import ru.pelraro.config.Configuration
import ru.pelraro.utils.TimeUtils

class DelayResolver constructor(private val timeZone: TimeZone, private val flowConfig: Configuration.RestoreAuthFlowConfig) {

    fun computeDelaySeconds(date: Date): Int? {
        // Добавляем к текущему времени максимальное время ожидания автологина
        val fromTime = Calendar.getInstance(timeZone)
        fromTime.time = date
        fromTime.add(Calendar.MINUTE, flowConfig.maxWaitAutologinInMinutes())

        val calendar = Calendar.getInstance(timeZone)
        TimeUtils.clearTimeOfDay(calendar)
        // Ищем первое время запуска в текущем дне, начиная с утра.
        // если не смогли найти - переходим на следующий день, ищем там
        for (i in 0..2) {
            var startTimeSeconds = flowConfig.preferableStartTimesInSeconds().firstOrNull {
                setSecondsOfDay(calendar, it)
                calendar.after(fromTime)
            }
            // если нашли то инициализируем удобным временем запуска время, иначе переходим на следующий день
            if (startTimeSeconds != null) {
                //обратим внимание, что тут не clearTimeOfDay
                setSecondsOfDay(calendar, startTimeSeconds)
                return ((calendar.timeInMillis - date.time) / 1000).toInt()
            } else {
                // Переключаемся на следующий день
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                continue
            }
        }
        return null
    }

    private fun setSecondsOfDay(calendar: Calendar, seconds: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, seconds / 3600)
        calendar.set(Calendar.MINUTE, seconds % 3600 / 60)
        calendar.set(Calendar.SECOND, seconds % 60)
    }

    companion object

}
