package ru.pelraro.ui.presentation.reminder

interface LetterReminderPresenter {

    interface View {

        fun showNoReminder()

        fun showReminderTime(
                time: Long,
                needShowYear: Boolean,
                isOutdated: Boolean
        )

        fun showTimePicker(
                selectedTime: Long,
                minTimeOffset: Long
        )

        fun setChangeEnabled(canBeChanged: Boolean)

        fun hideReminderInfo()
    }
    interface MessageInfoObserver
}
