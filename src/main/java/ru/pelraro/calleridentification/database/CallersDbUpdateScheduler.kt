package ru.pelraro.calleridentification.database

import ru.pelraro.march.internal.work.WorkScheduler

/**
 * Wraps a WorkScheduler and a CallersDbStateHandler, exposing schedule with a period given in
 * hours.
 */
class CallersDbUpdateScheduler(
        private val workScheduler: WorkScheduler,
        private val dbStateHandler: CallersDbStateHandler
) {
    fun schedule(periodInHours: Int) {

    }
}
