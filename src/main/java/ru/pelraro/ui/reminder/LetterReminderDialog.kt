/*
 * Lists the reminder periods and returns the chosen one to the target fragment as an Intent
 * result. onCreate builds a LetterReminderDialogPresenterImpl from the configured later-today,
 * tomorrow, weekend, next-week and custom periods. onCreateDialog builds the list adapter that the
 * presenter fills through showPeriods. A list click goes to presenter.onPeriodSelected. The
 * presenter answers with showSelectedPeriod, which closes the dialog and sends the result. The
 * cancel button, a cancel and a dismissal each report back to the presenter.
 */
package ru.pelraro.ui.reminder

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.vk.qr.R
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.reminder.RemindPeriod
import ru.pelraro.logic.reminder.ReminderPeriodsProvider
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.presentation.reminder.LetterReminderDialogPresenter
import ru.pelraro.ui.presentation.reminder.LetterReminderDialogPresenterImpl
import ru.pelraro.uikit.dialog.AlertDialog
import ru.pelraro.utils.TimeUtils

class LetterReminderDialog : ResultReceiverDialog(), LetterReminderDialogPresenter.View {

    companion object {

        fun createInstance(): LetterReminderDialog = LetterReminderDialog().apply {
            // The arguments bundle is passed through putCancelAfterConfigChange. That ties this
            // instance to the onCancelAfterConfigChange callback below.
            arguments = Bundle().also{ args -> putCancelAfterConfigChange(args) }
        }
    }

    private var adapter: SectionedListAdapter? = null
    private var presenter: LetterReminderDialogPresenter? = null

    override fun showSelectedPeriod(period: RemindPeriod) {
        // The dialog is dismissed first and the result is sent afterwards, with RESULT_OK.
        dismissAllowingStateLoss()
        sendResult(Activity.RESULT_OK, createResultIntent(period))
    }

    override fun showPeriods(periods: List<RemindPeriod>) {
        // With no context or no adapter yet, the periods are dropped.
        context?.let{ adapter?.addSection(SectionedListAdapter.Section(RemindPeriodSection(it, periods)))
        }
    }

    override fun onDismissedWithoutResult() {
        presenter?.onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val remindPeriodsConfig = ConfigurationRepository.from(context).configuration.getReminderConfig()
        val periods = ReminderPeriodsProvider(remindPeriodsConfig.laterTodayPeriod,
                remindPeriodsConfig.tomorrowPeriod,
                remindPeriodsConfig.weekendPeriod,
                remindPeriodsConfig.nextWeekPeriod,
                remindPeriodsConfig.customPeriod)

        // The presenter is made here, and onCreate runs before onCreateDialog. The null-safe
        // onShow call in the builder therefore finds it.
        presenter = LetterReminderDialogPresenterImpl(this, TimeUtils.Time(), periods, ReminderAnalyticsImpl(context, null))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The adapter is assigned before onShow, so a showPeriods call made then has somewhere to
        // add its section.
        adapter = RemindPeriodAdapter(context)
        return AlertDialog.Builder(
                activity, com.fly.app.mail.R.style.SelectCategoryDialog)
                .setCustomTitle(LayoutInflater.from(context)
                        .inflate(com.fly.app.mail.R.layout.select_remind_period_title, null))
                .setAdapter(adapter, null)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int ->
                    onNegativeClick()
                }.apply {
                    presenter?.onShow()
                }.create().apply {
                    val listView = listView
                    // No dividers and a transparent selector, so rows show no separators or press
                    // highlight from the list.
                    listView.divider = null
                    listView.selector = ColorDrawable(Color.TRANSPARENT)
                    listView.setOnItemClickListener { parent, view, position, id -> onItemClick(parent, view, position, id) }
                }.dialog
    }

    private fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
        adapter?.let {
            // The position indexes the adapter directly. Its item is assumed to be a RemindPeriod,
            // and the cast throws otherwise.
            val period = it.getItem(position) as RemindPeriod
            presenter?.onPeriodSelected(period)
        }
    }

    private fun onNegativeClick() {
        presenter?.onCancelled()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back-press or outside-touch cancels end up here and, like the negative button, report
        // onCancelled.
        presenter?.onCancelled()
    }

    override fun onCancelAfterConfigChange() {
        presenter?.onDismissed()
    }

    private fun createResultIntent(period: RemindPeriod): Intent {
        return Intent().apply {
            putExtra("extra_remind_time", period.time)
            // Only the ANOTHER type is flagged custom. LetterReminderDelegate.handleIntent then
            // opens the date-time picker instead of applying the time.
            putExtra("extra_custom", period.type == RemindPeriod.Type.ANOTHER)
        }
    }
}
