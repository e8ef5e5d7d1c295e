package ru.pelraro.logic.plates

import ru.pelraro.utils.TimeProvider
import java.util.concurrent.TimeUnit

/**
 * The span over which a counter rule counts its events; the count is kept in the period's storage.
 */
abstract class Period(val storage: PeriodStorage) {

    open fun get(): Int = storage.getLong(KEY_COUNT).toInt()

    open fun onEvent(time: Long) {
        storage.putLong(KEY_COUNT, storage.getLong(KEY_COUNT) + 1)
    }

    override fun toString(): String = "${javaClass.simpleName}{count=${get()}}"

    /** Counts for the whole life of the install. */
    class EverPeriod(storage: PeriodStorage) : Period(storage)

    /** Counts in memory only, so the count starts again with every launch. */
    class SessionPeriod(storage: PeriodStorage) : Period(storage)

    /** Counts since the app version changed. */
    class VersionPeriod(storage: PeriodStorage) : Period(storage) {
        override fun get(): Int = if (storage.getString(KEY_VERSION) == VERSION) super.get() else 0

        override fun onEvent(time: Long) {
            if (storage.getString(KEY_VERSION) != VERSION) {
                storage.putString(KEY_VERSION, VERSION)
                storage.putLong(KEY_COUNT, 0)
            }
            super.onEvent(time)
        }
    }

    /**
     * Counts within a window of days that begins at the first event; a later event outside the
     * window starts a new window.
     */
    class DatePeriod(
        basePeriodStorage: PeriodStorage,
        private val startOffset: Int,
        private val duration: Int,
        private val timeProvider: TimeProvider?,
    ) : Period(basePeriodStorage) {

        constructor(storage: PeriodStorage, months: Int, days: Int) : this(storage, 0, months * 30 + days, null)

        constructor(storage: PeriodStorage, days: Int, timeProvider: TimeProvider) : this(storage, 0, days, timeProvider)

        private val lengthMillis: Long
            get() = TimeUnit.DAYS.toMillis((startOffset + duration).toLong())

        private fun now(): Long = timeProvider?.currentTimeMillis ?: System.currentTimeMillis()

        private fun isExpired(time: Long): Boolean {
            val start = storage.getLong(KEY_START)
            return start == 0L || time - start >= lengthMillis
        }

        override fun get(): Int = if (isExpired(now())) 0 else super.get()

        override fun onEvent(time: Long) {
            if (isExpired(time)) {
                storage.putLong(KEY_START, time)
                storage.putLong(KEY_COUNT, 0)
            }
            super.onEvent(time)
        }
    }

    companion object {
        private const val KEY_COUNT = "_count"
        private const val KEY_START = "_period_start"
        private const val KEY_VERSION = "_version"

        /** The running app version; set once by the storage provider. */
        @JvmStatic
        var appVersion: String = ""
        private val VERSION: String
            get() = appVersion
    }
}
