package ru.pelraro.ui.presentation.reminder

import ru.pelraro.logic.reminder.RemindPeriod

interface LetterReminderDialogPresenter {

    interface View {

        fun showPeriods(periods: List<RemindPeriod>)

        fun showSelectedPeriod(period: RemindPeriod)
    }

    fun onShow()

    fun onDismissed()

    fun onCancelled()

    fun onPeriodSelected(period: RemindPeriod)
}
