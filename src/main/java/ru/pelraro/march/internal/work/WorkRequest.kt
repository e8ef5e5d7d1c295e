/*
 * Holds a description of background work, independent of WorkManager types, which
 * WorkSchedulerImpl turns into real WorkManager requests. Only the nested Builder can create one,
 * and its constructor fixes the worker class and unique name. The remaining settings are optional.
 * Calling setRepeatInterval marks the request as periodic, and that flag decides which enqueue
 * path the scheduler takes.
 */
package ru.pelraro.march.internal.work

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ListenableWorker
import java.util.concurrent.TimeUnit

class WorkRequest private constructor() {
    private var inputData: Data = Data.EMPTY
    /**
     * Zero means no delay for one-time work, because the scheduler applies only a positive value.
     * Periodic work always receives this value.
     */
    private var initialDelay: Long = 0L
    private var delayUnit: TimeUnit = TimeUnit.MINUTES
    private var constraints: List<Constraints> = listOf()
    private var uniqueName: String = ""
    private var rule: ExistingWorkRule = ExistingWorkRule.REPLACE
    private var periodic: Boolean = false
    /**
     * The repeat and flex defaults (15 and 5 minutes) matter only after setRepeatInterval marks
     * the request periodic.
     */
    private var repeatInterval: Long = 15L
    private var repeatIntervalUnit: TimeUnit = TimeUnit.MINUTES
    private var flexInterval: Long = 5L
    private var flexIntervalUnit: TimeUnit = TimeUnit.MINUTES
    private var workerClass: Class<out ListenableWorker> = ListenableWorker::class.java
    /**
     * Backoff criteria reach WorkManager only when this is true; otherwise WorkManager's default
     * backoff applies.
     */
    private var backoffEnabled: Boolean = false
    private var backoffPolicy: BackoffPolicy = BackoffPolicy.EXPONENTIAL
    private var backoffDelay: Long = 15L
    /**
     * This copies flexIntervalUnit's value at construction, so it starts as MINUTES and does not
     * follow later changes to flexIntervalUnit.
     */
    private var backoffDelayUnit: TimeUnit = flexIntervalUnit


    internal fun isPeriodic() = periodic
    internal fun getWorkerClass() = workerClass
    internal fun getRepeatInterval() = repeatInterval
    internal fun getFlexIntervalUnit() = flexIntervalUnit
    internal fun getRepeatIntervalUnit() = repeatIntervalUnit
    internal fun getFlexInterval() = flexInterval
    internal fun getInitialDelay() = initialDelay
    internal fun getDelayUnit() = delayUnit
    internal fun getRule() = rule
    internal fun getUniqueName() = uniqueName
    internal fun getConstraints() = constraints
    internal fun getData() = inputData
    internal fun hasBackoff() = backoffEnabled
    internal fun getBakcoffPolicy() = backoffPolicy
    internal fun getBakcoffDelay() = backoffDelay
    internal fun getBakcoffDelayUnit() = backoffDelayUnit

    companion object

    class Builder<W: ListenableWorker> (workerClass: Class<W>, uniqueId: String) {
        /**
         * Each builder owns one request and changes it in place. build returns this same object,
         * so builder calls made after build still affect it.
         */
        private val request = WorkRequest()

        init {
            request.workerClass = workerClass
            request.uniqueName = uniqueId
        }

        fun setInitialDelay(delay: Long, unit: TimeUnit) : Builder<W> {
            request.initialDelay = delay
            request.delayUnit = unit
            return this
        }

        /**
         * This is the only place a request becomes periodic. From then on the scheduler treats
         * APPEND and APPEND_OR_REPLACE as REPLACE.
         */
        fun setRepeatInterval(time: Long, unit: TimeUnit) : Builder<W> {
            request.periodic = true
            request.repeatInterval = time
            request.repeatIntervalUnit = unit
            return this
        }

        /**
         * This replaces any earlier set rather than adding to it. A repeated constraint just sets
         * the same WorkManager flag again.
         */
        fun setConstraints(vararg constraints: Constraints) : Builder<W> {
            request.constraints = constraints.asList()
            return this
        }

        fun setInputData(inputData: Data) : Builder<W> {
            request.inputData = inputData
            return this
        }

        fun setRule(rule: ExistingWorkRule) : Builder<W> {
            request.rule = rule
            return this
        }

        fun build() = request
    }

    enum class Constraints {
        NETWORK, NOT_LOW_BATTERY, CHARGING, IDLE, NOT_LOW_STORAGE
    }

    enum class ExistingWorkRule {
        KEEP, REPLACE, APPEND, APPEND_OR_REPLACE
    }
}
