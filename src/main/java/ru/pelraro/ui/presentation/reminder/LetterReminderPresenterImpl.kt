package ru.pelraro.ui.presentation.reminder

import java.util.Calendar
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.reminder.ReminderAnalytics
import ru.pelraro.utils.TimeProvider
import ru.pelraro.utils.TimeUtils

class LetterReminderPresenterImpl(
    private val view: LetterReminderPresenter.View,
    private val timeProvider: TimeProvider,
    private val dataManager: DataManager,
    private val messageId: String,
    private val minReminderTimeMillis: Long,
    private val analytics: ReminderAnalytics
) : LetterReminderPresenter, LetterReminderPresenter.MessageInfoObserver {

    private var selectedReminderTime: Long? = null

    // Falls back to the earliest allowed time when the given one is missing or too early.
    private fun resolveReminderTime(reminderTime: Long?): Long{
        val currentTime = timeProvider.currentTimeMillis
        val minReminderTime = currentTime + minReminderTimeMillis
        val resolvedReminderTime = reminderTime?.takeIf { it >= minReminderTime }
            ?: minReminderTime
        return resolvedReminderTime
    }

    fun saveReminder(time: Long) {
        dataManager.setLastSyncTime(messageId, resolveReminderTime(time))

        analytics.onReminderDialogShown(timeProvider.currentTimeMillis, time)
    }

    fun refreshReminderView(){
        if (selectedReminderTime == null || selectedReminderTime?:0L <= 0) {
            view.showNoReminder()
            analytics.onReminderAdded(timeProvider.currentTimeMillis)
        } else {
            view.showTimePicker(resolveReminderTime(selectedReminderTime),minReminderTimeMillis)
            analytics.onReminderChangedFromDots(timeProvider.currentTimeMillis, selectedReminderTime)
        }
    }

    fun deleteReminder(){
        dataManager.disconnect(messageId)

        analytics.onReminderClosedFromPlate(timeProvider.currentTimeMillis,selectedReminderTime)
    }

    fun editReminder(){
        view.showTimePicker(resolveReminderTime(selectedReminderTime), minReminderTimeMillis)

        analytics.onReminderChangedFromPlate(timeProvider.currentTimeMillis, selectedReminderTime)
    }

    fun selectReminderTime(reminderTime: Long) {
        if (this.selectedReminderTime == null ||
            reminderTime != this.selectedReminderTime)
        {
            this.selectedReminderTime = reminderTime

            if (reminderTime <= 0) {
                view.hideReminderInfo()
                view.setChangeEnabled(false)
            } else {
                val currentCalendar = TimeUtils.toCalendar(timeProvider.currentTimeMillis)
                val currentYear = currentCalendar.get(Calendar.YEAR)

                val reminderCalendar = Calendar.getInstance()
                reminderCalendar.timeInMillis = reminderTime
                val reminderYear = reminderCalendar.get(Calendar.YEAR)

                val isOutdated = currentCalendar.timeInMillis > reminderTime
                view.showReminderTime(reminderTime, currentYear != reminderYear, isOutdated)
                view.setChangeEnabled(!isOutdated)

                analytics.onReminderShown(messageId, currentCalendar.timeInMillis, reminderCalendar.timeInMillis)
            }
        }
    }

    fun applyReminder(time: Long) {
        dataManager.setLastSyncTime(messageId, resolveReminderTime(time))
    }

    fun openTimePicker(time: Long) {
        view.showTimePicker(resolveReminderTime(time), minReminderTimeMillis)
    }
}
