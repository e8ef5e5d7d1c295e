package ru.pelraro.ui.presentation.reminder

import androidx.annotation.Keep
import ru.pelraro.logic.reminder.RemindPeriod
import ru.pelraro.logic.reminder.ReminderPeriodsProvider
import ru.pelraro.ui.reminder.ReminderAnalytics
import ru.pelraro.utils.TimeProvider

class LetterReminderDialogPresenterImpl(
        private val view: LetterReminderDialogPresenter.View,
        private val timeProvider: TimeProvider,
        private val reminderPeriodsProvider: ReminderPeriodsProvider,
        private val analytics: ReminderAnalytics
) : LetterReminderDialogPresenter {

    @get:Keep
    var isCancelled: Boolean? = null
        private set

    override fun onShow() {
        val currentTime = timeProvider.currentTimeMillis

        view.showPeriods(listOf(
                reminderPeriodsProvider.todayPeriod(currentTime),
                reminderPeriodsProvider.tomorrowPeriod(currentTime),
                reminderPeriodsProvider.weekPeriod(currentTime),
                reminderPeriodsProvider.customPeriod(currentTime)))
    }

    override fun onDismissed() {

    }

    override fun onCancelled() {
        isCancelled = true

        analytics.onReminderDialogClosed(timeProvider.currentTimeMillis)
    }

    override fun onPeriodSelected(period: RemindPeriod) {
        view.showSelectedPeriod(period)

        analytics.onPeriodSelected(timeProvider.currentTimeMillis, period)
    }
}
