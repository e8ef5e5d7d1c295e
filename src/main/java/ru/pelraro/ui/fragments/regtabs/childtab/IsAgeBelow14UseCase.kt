/*
 * Decides whether the age between two calendar instants, as computed by TimeUtils.getAge, is under
 * 14.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import java.util.Calendar
import javax.inject.Inject
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeUtils

@LogConfig(logLevel = Level.D, logTag = "IsAgeBelow14UseCase")
class IsAgeBelow14UseCase @Inject constructor() {
    fun isAgeBelow14(now: Calendar, birthday: Calendar): Boolean {
        val age = TimeUtils.getAge(now.timeInMillis, birthday.timeInMillis)
        log.d("IsAgeBelow14UseCase. now = $now, birthday = $birthday, age = $age")
        // If getAge yields null, the result is false; an age of 13 gives true and an age of 14
        // gives false.
        return age != null && age < 14
    }

    companion object {
        private val log: Log = Log.getLog(IsAgeBelow14UseCase::class.java)
    }
}
