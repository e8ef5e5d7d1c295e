/*
 * Declares the analytics callbacks for the reminder dialog, the reminder plate and the dots menu.
 * Each takes the current time, and most also take a reminder time as Long values; the plate and
 * dots callbacks allow a null reminder time.
 */
package ru.pelraro.ui.reminder

import ru.pelraro.logic.reminder.RemindPeriod

interface ReminderAnalytics {

    fun onPeriodSelected(currentTime: Long, period: RemindPeriod)

    fun onReminderDialogClosed(currentTime: Long)

    fun onReminderClosedFromPlate(currentTime: Long, reminderTime: Long?)

    fun onReminderDialogShown(currentTime: Long, reminderTime: Long)

    fun onReminderAdded(currentTime: Long)

    fun onReminderChangedFromPlate(currentTime: Long, reminderTime: Long?)

    fun onReminderChangedFromDots(currentTime: Long, reminderTime: Long?)

    fun onReminderShown(messageId: String, currentTime: Long, reminderTime: Long)
}
