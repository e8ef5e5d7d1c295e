/*
 * Keeps one uniquely named background worker scheduled so that it starts inside a daily hour
 * window, and counts the times it fails to start. update() is the entry point. It checks the user
 * setting first. It then compares the live config with the snapshot in storage and reschedules
 * when they differ. Otherwise it checks whether the stored planned start plus the flex has already
 * passed. Every scheduling path goes through buildWorkRequest, which works out the start time,
 * saves it to storage for the next expiry check and passes it to the worker together with the
 * flex.
 */
package ru.pelraro.logic.shrink.service

import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.TimeProvider

@LogConfig(logLevel = Level.D, logTag = "ShrinkManager")
class ShrinkManager(
    private val workScheduler: WorkScheduler,
    private val analytics: MailAppAnalytics,
    private val storage: ShrinkManagerStorage,
    private val shrinkConfig: Configuration.ShrinkConfig,
    private val timeProvider: TimeProvider
) {

    companion object {
        /**
         * Used only to render millisecond timestamps in log messages.
         */
        private val timeFormat: DateFormat = DateFormat.getInstance()
        private val log = Log.getLog(ShrinkManager::class.java)
    }

    /**
     * Every request built in this class uses this same unique name, so this cancels whatever
     * buildWorkRequest or enqueueDisableWorker queued.
     */
    private fun cancelWorker() {
        workScheduler.cancelWork("ShrinkWorkerUniqueId")
        log.d("Worker is cancelled")
    }

    /**
     * Reads, increments and saves the counter, then returns the new value. The first miss after a
     * reset returns 1.
     */
    private fun incrementMissedStarts(): Int {
        return (storage.getMissedStarts() + 1).also {
            storage.saveMissedStarts(it)
        }
    }

    /**
     * Uses the default time zone. Example with startHour 2: planned 23:30 Monday is after 02:00
     * Monday, so the result is 02:00 Tuesday. Planned 00:30 Monday is before 02:00 Monday, so the
     * result is 02:00 Monday.
     */
    private fun nextStartTime(plannedTimeMillis: Long, startHour: Int): Long {
        return Calendar.getInstance().run {
            timeInMillis = plannedTimeMillis
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            val todayStartTime = timeInMillis
            if (plannedTimeMillis >= todayStartTime) {
                todayStartTime + TimeUnit.DAYS.toMillis(1)
            } else {
                todayStartTime
            }
        }
    }

    /**
     * Example with window 1 to 6: origin 20:00 plus 180 minutes gives 23:00. Hour 23 is outside
     * the window, so the start moves to 01:00 the next day. A planned hour of 3 would be returned
     * unchanged.
     */
    private fun adjustToWindow(
        planFromTimeMillis: Long,
        timePeriodMillis: Long,
        startHour: Int,
        endHour: Int
    ): Long {
        val plannedTimeMillis = planFromTimeMillis + timePeriodMillis
        val currentHour = Calendar.getInstance().let {
            it.timeInMillis = plannedTimeMillis
            it.get(Calendar.HOUR_OF_DAY)
        }
        return if (isHourInRange(currentHour, startHour, endHour)) {
            plannedTimeMillis
        } else {
            nextStartTime(plannedTimeMillis, startHour)
        }
    }

    /**
     * The report fires only once the count exceeds the maximum. With a maximum of 3 it is sent on
     * the fourth miss with the value 4, and the counter then goes back to 0. Each miss reschedules
     * from the current time.
     */
    private fun handleMissedStart() {
        val missedStarts = incrementMissedStarts()
        log.d("Shrink missed $missedStarts starts")
        if (missedStarts > shrinkConfig.getMaxMissedStarts()) {
            // Joins the state of every work entry under the unique name, comma separated, for the
            // analytics event.
            val workStates = workScheduler.getWorkInfos("ShrinkWorkerUniqueId").joinToString { it.getState().toString() }
            analytics.sendShrinkMissedStarts(missedStarts, workStates)
            storage.saveMissedStarts(0)
        }
        enqueueAt()
    }

    /**
     * Storage holds the snapshot last written by saveConfig. Before the first save it reads as
     * zeros and false, so an enabled config counts as changed on first run.
     */
    private fun isConfigChanged(): Boolean {
        return shrinkConfig.isEnabled() != storage.isEnabledInConfig()
                || shrinkConfig.getMaxMissedStarts() != storage.getMaxMissedStarts()
                || shrinkConfig.getTimePeriod() != storage.getTimePeriod()
                || shrinkConfig.getTimeFlex() != storage.getTimeFlex()
                || shrinkConfig.getStartHour() != storage.getStartHour()
                || shrinkConfig.getEndHour() != storage.getEndHour()
    }

    /**
     * The snapshot is saved first so that the next update sees no change. The old worker is
     * cancelled before any new enqueue, and a disabled config leaves nothing scheduled.
     */
    private fun applyConfigChange() {
        storage.saveConfig(shrinkConfig)
        cancelWorker()
        if (shrinkConfig.isEnabled()) {
            enqueueAt()
        }
    }

    /**
     * Build worker request, to enqueue in work scheduler
     * @param planFromTimeMillis - origin for scheduled time
     */
    fun buildWorkRequest(planFromTimeMillis: Long): WorkRequest {
        log.d("Schedule time is counted from ${timeFormat.format(planFromTimeMillis)}")
        val nowMillis = timeProvider.currentTimeMillis
        val scheduledTimeMillis = adjustToWindow(
            planFromTimeMillis,
            TimeUnit.MINUTES.toMillis(shrinkConfig.getTimePeriod().toLong()),
            shrinkConfig.getStartHour(),
            shrinkConfig.getEndHour()
        )
        // Saved even when the caller never enqueues the request. update() later treats the start
        // as missed once the current time passes this value plus the flex.
        storage.savePlannedStartTime(scheduledTimeMillis)
        val workParams = ShrinkWorker.Params().apply {
            needPeriodicRepeat = true
            plannedStartTime = scheduledTimeMillis
            timeFlex = shrinkConfig.getTimeFlex()
        }
        log.d("Worker is scheduled for ${timeFormat.format(scheduledTimeMillis)}")
        log.d("Time flex is ${shrinkConfig.getTimeFlex()} minutes")

        // The delay is measured from the time read before the window adjustment.
        return WorkRequest.Builder(ShrinkWorker::class.java, "ShrinkWorkerUniqueId")
            .setInitialDelay(scheduledTimeMillis - nowMillis, TimeUnit.MILLISECONDS)
            .setRule(WorkRequest.ExistingWorkRule.APPEND_OR_REPLACE)
            .setInputData(workParams.toData())
            .build()
    }

    /**
     * This request carries only needPeriodicRepeat = false: it has no delay, no planned start time
     * and no existing-work rule.
     */
    fun enqueueDisableWorker() {
        val workParams = ShrinkWorker.Params().apply {
            needPeriodicRepeat = false
        }
        val workRequest = WorkRequest.Builder(ShrinkWorker::class.java, "ShrinkWorkerUniqueId")
            .setInputData(workParams.toData())
            .build()
        workScheduler.enqueue(workRequest)
    }

    /**
     * Order matters here. The user setting wins over everything else. A changed config is applied
     * before its enabled flag is checked, so a config that was just disabled is still saved and
     * the worker cancelled.
     */
    fun update() {
        if (!storage.isShrinkAlarmEnabled()) {
            log.d("Shrink is turned OFF in settings")
            cancelWorker()
            return
        }
        log.d("Shrink is turned ON in settings")
        if (isConfigChanged()) {
            log.d("Shrink config is changed")
            applyConfigChange()
            return
        }
        if (!shrinkConfig.isEnabled()) {
            log.d("Shrink is turned OFF in config")
            cancelWorker()
            return
        }
        log.d("Shrink config is NOT changed")
        val plannedStartTime = storage.getPlannedStartTime()
        log.d("Planned start time: ${timeFormat.format(plannedStartTime)}")
        log.d("Now: ${timeFormat.format(timeProvider.currentTimeMillis)}")
        if (isStartExpired(plannedStartTime)) {
            log.d("Planned shrink start time expired")
            handleMissedStart()
        } else {
            log.d("Planned shrink start time NOT expired. Wait")
        }
    }

    private fun isStartExpired(plannedStartTimeMillis: Long): Boolean {
        val nowTimeMillis = timeProvider.currentTimeMillis
        // The flex is in minutes. A start planned for 02:00 with a flex of 30 expires only after
        // 02:30.
        return nowTimeMillis > plannedStartTimeMillis + shrinkConfig.getTimeFlex() * 60000L
    }

    // The allowed hours may wrap past midnight when startHour >= endHour
    private fun isHourInRange(plannedHour: Int, startHour: Int, endHour: Int): Boolean {
        // With start 22 and end 6, the hours 23 and 3 pass but 6 and 12 do not. When start equals
        // end, the else branch accepts every hour.
        return if (startHour < endHour) {
            plannedHour in startHour until endHour
        } else {
            plannedHour >= startHour || plannedHour < endHour
        }
    }

    /**
     * The default origin is now; handleMissedStart and applyConfigChange both rely on it.
     */
    fun enqueueAt(planFromTimeMillis: Long = timeProvider.currentTimeMillis) {
        workScheduler.enqueue(buildWorkRequest(planFromTimeMillis))
    }
}
