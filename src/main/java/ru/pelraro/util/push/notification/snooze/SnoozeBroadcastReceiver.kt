/*
 * Handles a snooze click on a calendar push. It checks the intent action and the snooze feature
 * flag, then reads the push from the extras and flattens it into WorkManager input data. It then
 * schedules SnoozeNotificationWorker to run one hour later under a name built from the
 * notification id. The enqueue runs inside SnoozeAwaitCommand after goAsync, so the scheduling can
 * finish after onReceive returns.
 */
package ru.pelraro.util.push.notification.snooze

import android.content.Context
import android.content.Intent
import androidx.work.Data
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.internal.work.WorkRequest
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.calendar.CalendarNotificationPush
import ru.pelraro.utils.Locator

@LogConfig(logTag = "SnoozeBroadcastReceiver")
@AndroidEntryPoint
internal class SnoozeBroadcastReceiver : Hilt_SnoozeBroadcastReceiver() {

    @Inject
    lateinit var analytics: Lazy<MailAppAnalytics>

    @Inject
    lateinit var configurationRepository: Lazy<ConfigurationRepository>

    @Inject
    lateinit var scheduler: Lazy<WorkScheduler>

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Broadcasts with any other action are ignored.
        if (context.getString(R.string.action_snooze_calendar_push_receiver) != intent.action) {
            return
        }

        // When the feature is off, the click is dropped before the analytics event is sent.
        if (!configurationRepository.get().configuration.calendarPushSnoozeFeature().isEnabled()) return

        analytics.get().sentCalendarPushSnoozeButtonClick()

        // The typed getParcelable overload is only available on newer SDK levels
        val notification = if (SdkUtils.isAtLeastTiramisu()) {
            intent.extras?.getParcelable("calendar_notification_push", CalendarNotificationPush::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<CalendarNotificationPush>("calendar_notification_push")
        }

        // A missing push ends handling and is reported as a snooze error.
        if (notification == null) {
            LOG.e("Parcelable CalendarNotificationPush extras is NULL")
            analytics.get().sentCalendarPushSnoozeError()
            return
        }

        // If toMap returns null, nothing is scheduled and the same error path is taken.
        val inputData = notification.toMap()?.let { Data.Builder().putAll(it).build() } ?: run {
            LOG.e("Parcelable CalendarNotificationPush extras is NULL")
            analytics.get().sentCalendarPushSnoozeError()
            return
        }
        // Falls back to -1 when the extra is absent.
        val notificationId = intent.getIntExtra("auto_close_notificationId", -1)

        // The work name is the worker's UNIQUE_ID plus the id: notification 42 gives
        // "SnoozeNotificationWorker42", and a missing id gives "SnoozeNotificationWorker-1".
        val request = WorkRequest.Builder(SnoozeNotificationWorker::class.java, SnoozeNotificationWorker.UNIQUE_ID + notificationId)
            .setInputData(inputData)
            .setInitialDelay(1, TimeUnit.HOURS)
            .build()

        // goAsync keeps the broadcast alive after onReceive returns, and the command receives the
        // pending result.
        val pendingResult = goAsync()

        // The RequestArbiter found through Locator serves as the executor for the command.
        SnoozeAwaitCommand(context, pendingResult, notificationId) {
            scheduler.get().enqueue(request)
        }.execute(Locator.locate(context, RequestArbiter::class.java))
    }

    companion object {
        private val LOG = Log.getLog(SnoozeBroadcastReceiver::class.java)
    }
}
