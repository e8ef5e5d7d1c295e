/*
 * Rebuilds a calendar push from the input data scheduled by SnoozeBroadcastReceiver and shows it
 * again. Required fields come through getOrThrow, and a missing one ends the work early with an
 * analytics error. Optional fields come through getOrNull. The push is rebuilt with event 3000, an
 * empty callUrl and no actions, so the shown notification has no actions of its own. The handler's
 * Result maps to a WorkManager result, and analytics records start, success and error outcomes.
 */
package ru.pelraro.util.push.notification.snooze

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.NoSuchElementException
import javax.inject.Provider
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.BaseNotificationHandler
import ru.pelraro.util.push.NotificationHandlerImpl
import ru.pelraro.util.push.calendar.CalendarNotificationPush
import ru.pelraro.utils.SafetyDependenciesProvider

@LogConfig(logTag = "SnoozeNotificationWorker", logLevel = Level.D)
@HiltWorker
internal class SnoozeNotificationWorker @AssistedInject constructor(
    @Assisted context: Context, // Provided by the WorkerFactory
    @Assisted workerParameters: WorkerParameters, // Provided by the WorkerFactory
    private val analytics: Provider<MailAppAnalytics>,
    private val provider: SafetyDependenciesProvider
) : CoroutineWorker(context, workerParameters) {

    /**
     * Analytics records the start under the class simple name before any input is read.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        LOG.d("Start work")

        val workerName = this::class.java.simpleName

        provider.getDependencySafely(analytics).workerStarted(workerName)

        val map = inputData.keyValueMap
        // The keys id, login, title, msg and event_url are required; on_open_analytic_url and
        // summary_text may be absent.
        val notification = try {
            CalendarNotificationPush(
                id = getOrThrow(map, "id"),
                event = 3000,
                login = getOrThrow(map, "login"),
                title = getOrThrow(map, "title"),
                msg = getOrThrow(map, "msg"),
                eventUrl = getOrThrow(map, "event_url"),
                callUrl = "",
                actions = mutableListOf(),
                onOpenAnalyticUrl = getOrNull(map, "on_open_analytic_url"),
                summaryText = getOrNull(map, "summary_text")
            )
        } catch (e: NoSuchElementException) {
            provider.getDependencySafely(analytics).workerError(workerName, e.message)
            LOG.e(e.message, e)
            // Returning success ends this request with no retry; the missing key is recorded only
            // through analytics and the log.
            return ListenableWorker.Result.success()
        }
        // Awaits the show command and converts its outcome with toResult before choosing a branch.
        val result = NotificationHandlerImpl(applicationContext, BaseNotificationHandler(applicationContext))
            .showCalendarNotification(notification).await().toResult()
        // Failure and any unexpected type both return failure; only Success returns success.
        when (result) {
            is ru.pelraro.mailbox.cmd.Result.Failure -> {
                LOG.w("Work: ${Companion.UNIQUE_ID}${notification.hashCode()} is failure")
                provider.getDependencySafely(analytics).workerError(result.javaClass.simpleName, result.error?.message.orEmpty())
                return ListenableWorker.Result.failure()
            }
            is ru.pelraro.mailbox.cmd.Result.Success -> {
                LOG.d("Work: ${Companion.UNIQUE_ID}${notification.hashCode()} is success")
                provider.getDependencySafely(analytics).workerSuccess(result.javaClass.simpleName)
                return ListenableWorker.Result.success()
            }
            else -> {
                LOG.w("Work: ${Companion.UNIQUE_ID}${notification.hashCode()} is failure")
                provider.getDependencySafely(analytics).workerError(result.javaClass.simpleName, null)
                return ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Converts any non-null value with toString, so 5 becomes "5". A null or absent value throws
     * the exception caught above.
     */
    private fun getOrThrow(map: Map<String, Any?>, key: String): String {
        return map[key]?.toString() ?: throw NoSuchElementException("Key: $key is not present")
    }

    /**
     * Same conversion as getOrThrow, but a missing key yields null.
     */
    private fun getOrNull(map: Map<String, Any?>, key: String): String? {
        return map[key]?.toString()
    }

    companion object {
        /**
         * The receiver adds the notification id to this prefix to name the work, and the log
         * messages add the push hash code to it.
         */
        const val UNIQUE_ID = "SnoozeNotificationWorker"

        private val LOG = Log.getLog(SnoozeNotificationWorker::class)
    }
}
