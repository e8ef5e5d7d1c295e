/*
 * Schedules and cancels the single delayed ReturnWorker run behind the restore-auth flow.
 * scheduleRestore checks the config flag, and compares a usage count kept in default shared
 * preferences with maxShowLimit. It then asks DelayResolver for a delay, reports it to analytics,
 * saves the ReturnParams to the params store and enqueues the work under a fixed unique id.
 * cancelScheduledRestore uses that same id to cancel the work. The count only grows through
 * incrementUsageCount; scheduleRestore reads it but never changes it.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Context
import android.preference.PreferenceManager
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.restoreauth.ReturnParams.Companion.resolveHasAccounts
import ru.pelraro.logic.navigation.restoreauth.ReturnParams.Companion.resolveIsRestore
import ru.pelraro.logic.navigation.restoreauth.ReturnParams.Companion.resolveName
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logLevel = Level.D, logTag = "SessionRestoreHelper")
class SessionRestoreHelper(
    private val context: Context,
) {
    private val log = Log.getLog(SessionRestoreHelper::class.java)
    /**
     * Read once per helper instance, so config changes made after construction are not seen by
     * this object.
     */
    private val restoreAuthFlowConfig =
        ConfigurationRepository.from(context).configuration.restoreAuthFlow

    fun incrementUsageCount() {
        val newUsageCount = getUsageCount() + 1
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putInt(usagesCountKey, newUsageCount)
            .apply()
    }

    fun scheduleRestore(returnParams: ReturnParams) {
        val isRestoreEnabled = restoreAuthFlowConfig.isEnabled
        if (!isRestoreEnabled) {
            return
        }
        val usageLimit = restoreAuthFlowConfig.maxShowLimit
        val usageCount = getUsageCount()
        // With maxShowLimit 3, counts 0 to 2 go on to schedule and a count of 3 or more returns
        // early.
        if (usageCount >= usageLimit) {
            return
        }

        val delay = DelayResolver(
            timeZone = TimeZone.getDefault(),
            flowConfig = restoreAuthFlowConfig
        ).computeDelaySeconds(Date())

        // A null delay from DelayResolver means no delay could be computed from the config, so
        // nothing is stored or enqueued.
        if (delay == null) {
            log.e("Bad config state")
            return
        }

        log.d("Delay = $delay")
        MailAppDependencies
            .analytics(context)
            .sendRestoreScheduledAnalytic(
                timeTillShow = TimeDelayEvaluator().formatDelay(delay),
                restoreType = ReturnParams.resolveName(returnParams),
                isRestore = ReturnParams.resolveIsRestore(returnParams),
                moreThanOne = ReturnParams.resolveHasAccounts(returnParams)
            )

        // The current time travels in the input data so ReturnWorker can work out how long the
        // delay actually lasted.
        val workerParams = ReturnWorker.Params().apply {
            timeScheduledMillis = System.currentTimeMillis()
        }
        val request = WorkRequest.Builder(
            workerClass = ReturnWorker::class.java,
            uniqueId = returnWorkerId
        )
            .setInputData(workerParams.toData())
            .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
            .build()

        // The params are written before enqueueing so the worker finds them when it runs; each new
        // call overwrites the previous entry.
        val paramsStore = Locator.locate(context, ReturnParamsStoreFactory::class.java).create()
        paramsStore.setParams(returnParams)
        val scheduler: WorkScheduler = Locator.locate(context, WorkScheduler::class.java)
        scheduler.enqueue(request)
    }

    private fun getUsageCount(): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(usagesCountKey, 0)

    fun cancelScheduledRestore() {
        val scheduler: WorkScheduler = Locator.locate(context, WorkScheduler::class.java)
        scheduler.cancelWork(returnWorkerId)
    }

    companion object {
        private const val returnWorkerId = "returnWorkerUniqueId"
        private const val usagesCountKey = "usage_limit"
    }
}
