/*
 * Implements ReminderAnalytics by building labels with ReminderAnalyticsEvaluator and sending them
 * to MailAppAnalytics. Most callbacks report at once through letterReminderAction or
 * letterReminderDialogAction. The first argument is an action or period label, and for
 * letterReminderAction it is followed by the state and the source, "plate" or "dots". The
 * reminder-shown callback instead wraps its labels in a ReminderShownAnalyticEvent and hands it to
 * the AnalyticsProvider with the message id; tracking happens when the provider calls track. Plate
 * and dots callbacks with a null reminder time, and shown events without a provider, send nothing.
 */
package ru.pelraro.ui.reminder

import android.content.Context
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.reminder.RemindPeriod
import ru.pelraro.ui.fragments.mailbox.AnalyticEvent
import ru.pelraro.ui.fragments.mailbox.AnalyticEventId
import ru.pelraro.ui.fragments.mailbox.AnalyticsProvider

internal class ReminderAnalyticsImpl(private val context: Context?, private val analyticsProvider: AnalyticsProvider?) : ReminderAnalytics {

    /**
     * The analytics instance is looked up once, at construction, from the possibly null context.
     */
    private val analytics : MailAppAnalytics = MailAppDependencies.analytics(context)
    private val evaluator = ReminderAnalyticsEvaluator()

    /**
     * Labels are passed to ReminderShownAnalyticEvent in constructor order: state, current slot,
     * current weekday, reminder slot and elapsed-days label.
     */
    override fun onReminderShown(messageId: String, currentTime: Long, reminderTime: Long) {
        analyticsProvider?.let { provider ->
            val state = evaluator.describeState(currentTime, reminderTime)
            val currentInterval = evaluator.describeHalfHourSlot(currentTime)
            val currentDayOfWeek = evaluator.dayOfWeekName(currentTime)
            val reminderInterval = evaluator.describeHalfHourSlot(reminderTime)
            val reminderDay = evaluator.describeElapsed(currentTime, reminderTime)
            provider.onAnalyticsEvent(
                AnalyticEventId.MESSAGE_VIEW_REMINDER_SHOWN,
                ReminderShownAnalyticEvent(state, currentInterval, currentDayOfWeek, reminderInterval, reminderDay),
                messageId
            )
        }
    }

    /**
     * Arguments run: action, state, source, current slot, current weekday, reminder slot and
     * elapsed label. onReminderClosedFromPlate and onReminderChangedFromPlate use the same order.
     */
    override fun onReminderChangedFromDots(currentTime: Long, reminderTime: Long?) {
        reminderTime?.let { nonNullTime ->
            analytics.letterReminderAction("change",
                evaluator.describeState(currentTime, nonNullTime),
                "dots",
                evaluator.describeHalfHourSlot(currentTime),
                evaluator.dayOfWeekName(currentTime),
                evaluator.describeHalfHourSlot(nonNullTime),
                evaluator.describeElapsed(currentTime, nonNullTime))
        }
    }

    /**
     * Adding carries no reminder time, so only the current slot and weekday are sent, with source
     * "dots".
     */
    override fun onReminderAdded(currentTime: Long) {
        analytics.letterReminderAction("add",
            "dots",
            evaluator.describeHalfHourSlot(currentTime),
            evaluator.dayOfWeekName(currentTime))
    }

    /**
     * Unlike the other dialog calls, this one has no leading action label; it sends the current
     * slot and weekday plus the reminder's slot and elapsed label.
     */
    override fun onReminderDialogShown(currentTime: Long, reminderTime: Long) {
        analytics.letterReminderDialogAction(
            evaluator.describeHalfHourSlot(currentTime),
            evaluator.dayOfWeekName(currentTime),
            evaluator.describeHalfHourSlot(reminderTime),
            evaluator.describeElapsed(currentTime, reminderTime)
        )
    }

    override fun onReminderDialogClosed(currentTime: Long) {
        analytics.letterReminderDialogAction("close",
            evaluator.describeHalfHourSlot(currentTime),
            evaluator.dayOfWeekName(currentTime))
    }

    /**
     * Close from the plate reports the reminder's state, so it can tell an outdated reminder from
     * an active one.
     */
    override fun onReminderClosedFromPlate(currentTime: Long, reminderTime: Long?) {
        reminderTime?.let { nonNullTime ->
            analytics.letterReminderAction("close",
                evaluator.describeState(currentTime, nonNullTime),
                "plate",
                evaluator.describeHalfHourSlot(currentTime),
                evaluator.dayOfWeekName(currentTime),
                evaluator.describeHalfHourSlot(nonNullTime),
                evaluator.describeElapsed(currentTime, nonNullTime))
        }
    }

    /**
     * The period type label is used as the dialog action, so selecting WEEK sends "week" and
     * ANOTHER sends "custom".
     */
    override fun onPeriodSelected(currentTime: Long, period: RemindPeriod) {
        analytics.letterReminderDialogAction(evaluator.describePeriodType(period),
            evaluator.describeHalfHourSlot(currentTime),
            evaluator.dayOfWeekName(currentTime))
    }

    override fun onReminderChangedFromPlate(currentTime: Long, reminderTime: Long?) {
        reminderTime?.let { nonNullTime ->
            analytics.letterReminderAction("change",
                evaluator.describeState(currentTime, nonNullTime),
                "plate",
                evaluator.describeHalfHourSlot(currentTime),
                evaluator.dayOfWeekName(currentTime),
                evaluator.describeHalfHourSlot(nonNullTime),
                evaluator.describeElapsed(currentTime, nonNullTime))
        }
    }

    /**
     * The fields hold labels that were already computed: despite their names, currentTime and
     * reminderTime are half-hour slot strings, and reminderDate is the elapsed-days label.
     */
    class ReminderShownAnalyticEvent(private val state: String,
                                     private val currentTime: String,
                                     private val currentDayOfWeek: String,
                                     private val reminderTime: String,
                                     private val reminderDate: String) : AnalyticEvent {

        /**
         * Analytics is resolved from the context passed at tracking time, not from the one the
         * reporting class was built with.
         */
        override fun track(context: Context?) {
            val analytics = MailAppDependencies.analytics(context)
            analytics.letterReminderView(state, currentTime, currentDayOfWeek, reminderTime, reminderDate)
        }

    }

}
