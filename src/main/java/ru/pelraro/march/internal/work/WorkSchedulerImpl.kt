/*
 * Adapts the library's WorkRequest and WorkInfo types to AndroidX WorkManager. enqueue chooses the
 * one-time or periodic path from isPeriodic. Both paths convert constraints through
 * buildConstraints, copy the input data and any enabled backoff, then enqueue under the request's
 * unique name with the mapped existing-work policy. getWorkInfos reads WorkManager's records for a
 * unique name back into library WorkInfo objects, and cancelWork cancels by unique name.
 */
package ru.pelraro.march.internal.work

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

internal class WorkSchedulerImpl(private val workManager: WorkManager) : WorkScheduler {

    /**
     * Building starts from an empty Constraints.Builder, so an empty list gives work with no
     * requirements. NETWORK asks for any connected network, not specifically an unmetered one.
     */
    private fun buildConstraints(workConstraints: List<WorkRequest.Constraints>) : Constraints {
        val builder = Constraints.Builder()
        for (constraints in workConstraints) {
            when (constraints) {
                WorkRequest.Constraints.NETWORK -> builder.setRequiredNetworkType(NetworkType.CONNECTED)
                WorkRequest.Constraints.CHARGING -> builder.setRequiresCharging(true)
                WorkRequest.Constraints.NOT_LOW_BATTERY -> builder.setRequiresBatteryNotLow(true)
                WorkRequest.Constraints.NOT_LOW_STORAGE -> builder.setRequiresStorageNotLow(true)
                WorkRequest.Constraints.IDLE -> builder.setRequiresDeviceIdle(true)
            }
        }
        return builder.build()
    }

    /**
     * Each of the six WorkManager states maps to the library state of the same name, and this when
     * covers all of them.
     */
    private fun toWorkInfoState(state: androidx.work.WorkInfo.State) = when (state) {
        androidx.work.WorkInfo.State.ENQUEUED -> WorkInfo.State.ENQUEUED
        androidx.work.WorkInfo.State.RUNNING -> WorkInfo.State.RUNNING
        androidx.work.WorkInfo.State.SUCCEEDED -> WorkInfo.State.SUCCEEDED
        androidx.work.WorkInfo.State.FAILED -> WorkInfo.State.FAILED
        androidx.work.WorkInfo.State.BLOCKED -> WorkInfo.State.BLOCKED
        androidx.work.WorkInfo.State.CANCELLED -> WorkInfo.State.CANCELLED
    }

    /**
     * Only the WorkManager id, the mapped state, the tags and the run attempt count are carried
     * over.
     */
    private fun androidx.work.WorkInfo.toWorkInfo() = WorkInfo(id, toWorkInfoState(state), tags, runAttemptCount)

    private fun enqueueOneTime(workRequest: WorkRequest) {
        val request = OneTimeWorkRequest.Builder(workRequest.getWorkerClass())
            .setConstraints(buildConstraints(workRequest.getConstraints()))
            .setInputData(workRequest.getData())
            .apply {
                if (workRequest.getInitialDelay() > 0) { // Initial delay make sense just in case of positive value
                    setInitialDelay(workRequest.getInitialDelay(), workRequest.getDelayUnit())
                }
                // Without this, WorkManager's default backoff policy applies when the worker asks
                // to retry.
                if (workRequest.hasBackoff()) {
                    workRequest.run {
                        setBackoffCriteria(getBakcoffPolicy(), getBakcoffDelay(), getBakcoffDelayUnit())
                    }
                }
            }
            .build()

        // Each rule maps to the ExistingWorkPolicy of the same name. For example, with REPLACE any
        // pending or running work under this name is cancelled in favour of the new request.
        workManager.enqueueUniqueWork(
            workRequest.getUniqueName(), when (workRequest.getRule()) {
                WorkRequest.ExistingWorkRule.KEEP -> ExistingWorkPolicy.KEEP
                WorkRequest.ExistingWorkRule.REPLACE -> ExistingWorkPolicy.REPLACE
                WorkRequest.ExistingWorkRule.APPEND -> ExistingWorkPolicy.APPEND
                WorkRequest.ExistingWorkRule.APPEND_OR_REPLACE -> ExistingWorkPolicy.APPEND_OR_REPLACE
            }, request)
    }

    private fun enqueuePeriodic(workRequest: WorkRequest) {
        // The last two arguments set a flex window: with the defaults, each 15-minute period runs
        // the work somewhere in its final 5 minutes. Unlike the one-time path, the initial delay
        // is passed even when it is zero.
        val request = PeriodicWorkRequest.Builder(
            workRequest.getWorkerClass(), workRequest.getRepeatInterval(), workRequest.getRepeatIntervalUnit(),
            workRequest.getFlexInterval(), workRequest.getFlexIntervalUnit()
        ).setInitialDelay(workRequest.getInitialDelay(), workRequest.getDelayUnit())
            .setConstraints(buildConstraints(workRequest.getConstraints()))
            .setInputData(workRequest.getData())
            .apply {
                if (workRequest.hasBackoff()) {
                    workRequest.run {
                        setBackoffCriteria(getBakcoffPolicy(), getBakcoffDelay(), getBakcoffDelayUnit())
                    }
                }
            }
            .build()

        // Only KEEP and REPLACE map directly for periodic work. APPEND and APPEND_OR_REPLACE fall
        // through to REPLACE, so an APPEND rule replaces the existing periodic work.
        workManager.enqueueUniquePeriodicWork(
            workRequest.getUniqueName(), when (workRequest.getRule()) {
                WorkRequest.ExistingWorkRule.KEEP -> ExistingPeriodicWorkPolicy.KEEP
                WorkRequest.ExistingWorkRule.REPLACE -> ExistingPeriodicWorkPolicy.REPLACE
                else -> ExistingPeriodicWorkPolicy.REPLACE
            }, request)
    }

    override fun getWorkInfos(uniqueName: String) : List<WorkInfo> =
        workManager.getWorkInfosForUniqueWork(uniqueName).get().map { it.toWorkInfo() } // get() blocks until the result is ready

    override fun enqueue(workRequest: WorkRequest) {
        if (workRequest.isPeriodic()) enqueuePeriodic(workRequest)
        else enqueueOneTime(workRequest)
    }

    /**
     * The argument is treated as a unique work name, not a WorkManager UUID, so it must match the
     * name given to the request's builder.
     */
    override fun cancelWork(workId: String) {
        workManager.cancelUniqueWork(workId)
    }
}
