/*
 * Shows, in the mail view fragment, the reminder plate for one letter, and carries results from
 * the reminder dialogs to a LetterReminderPresenterImpl. The presenter calls back through the View
 * methods to show, hide or restyle the plate and to open the period dialog or the date-time
 * picker. The fragment calls handleIntent, applyRemindTime, applyCustomTime and onDismiss with
 * results from those dialogs. The only state kept here is the canBeChanged flag, which drives the
 * options menu, and the two fixed pattern sequences used to format the reminder time.
 */
package ru.pelraro.ui.reminder

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.fly.app.mail.R
import java.util.Date
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.datepicker.DateTimePickerDialog
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.presentation.reminder.LetterReminderPresenter
import ru.pelraro.ui.presentation.reminder.LetterReminderPresenterImpl
import ru.pelraro.utils.TimeUtils

class LetterReminderDelegate(private val fragment: MailViewFragment) : LetterReminderPresenter.View {

    /**
     * One candidate date format: the pattern and whether the label takes the "remind in"-style
     * string instead of the plain one.
     */
    private data class PrefixAndPatternData(val needPreposition: Boolean, val pattern: String)

    /**
     * Written only by setChangeEnabled and read through isCanBeChanged.
     */
    private var canBeChanged = false

    private val presenter: LetterReminderPresenterImpl
    private val yearPatterns: Sequence<PrefixAndPatternData>
    private val patternsWithoutYear: Sequence<PrefixAndPatternData>

    val isCanBeChanged: Boolean
        get() = canBeChanged

    /** The reminder is offered where the current mailbox has the reminder feature. */
    val isReminderAvailable: Boolean
        get() = CommonDataManager.from(fragment.context).isFeatureAvailable(MailFeature.reminder, fragment.requireContext())

    init {
        // The presenter is created once per delegate, with the message id and the configured
        // minimum time offset read at construction.
        presenter = LetterReminderPresenterImpl(this, TimeUtils.Time(),
                CommonDataManager.from(fragment.context),
                fragment.messageId,
                ConfigurationRepository.from(fragment.context).configuration.getReminderConfig().minTimeOffset,
                ReminderAnalyticsImpl(fragment.context, fragment.analyticsProvider))

        // Patterns run from the longest to the most compact. Each becomes a candidate text for the
        // span built in setDate.
        val yearPatternsList = listOf("d MMMM yyyy, HH:mm", "d MMM yyyy, HH:mm", "d MMM yy, HH:mm", "d.MM.yy, HH:mm")
        yearPatterns = yearPatternsList.asSequence().map{PrefixAndPatternData(false, it)}
        // Only the weekday pattern asks for the preposition string.
        val noYearPatternsList = listOf(PrefixAndPatternData(true, "EE, d MMMM, HH:mm"),
                PrefixAndPatternData(false, "d MMMM, HH:mm"), PrefixAndPatternData(false, "d MMM, HH:mm"))
        patternsWithoutYear = noYearPatternsList.asSequence()
    }

    private fun updateIcon(icon: ImageView, isOutdated: Boolean) {
        // The drawable is mutated so that its tint stays on this copy. If create returns null, the
        // icon is left unchanged.
        VectorDrawableCompat.create(fragment.resources, R.drawable.ic_reminder, null)?.mutate()?.apply {
            // An outdated reminder gets the secondary grey, a pending one the notify colour. The
            // tag records which of the two is shown.
            @ColorRes val res: Int
            if (isOutdated) {
                icon.tag = "remind_disabled"
                res = R.color.icon_secondary
            } else {
                icon.tag = "remind_enabled"
                res = R.color.notify
            }
            Colorizer.applyTint(this, getColor(res))
            icon.setImageDrawable(this)
        }
    }

    override fun showNoReminder() {
        // The period list dialog targets this fragment under LETTER_REMINDER.
        val dialog = LetterReminderDialog.createInstance()
        dialog.setTargetFragmentWithCode(fragment, RequestCode.LETTER_REMINDER)
        dialog.show(fragment.fragmentManager!!, "LETTER_REMINDER_DLG")
    }

    override fun showReminderTime(time: Long, needShowYear: Boolean, isOutdated: Boolean) {
        // An existing plate is reused. If none exists, a new one is inflated. When the fragment
        // has no activity, inflatePlate returns null and nothing is shown.
        val plate = findPlate() ?: inflatePlate()
        plate?.let { root ->
            updateIcon(findIcon(root), isOutdated)
            val label = findTimeLabel(root)
            setDate(label, needShowYear, isOutdated, time)
            // The listener is set on every call and replaces the previous one.
            findCancelButton(root).setOnClickListener(::onChangeClick)
        }
    }

    override fun showTimePicker(selectedTime: Long, minTimeOffset: Long) {
        // The tag check stops a second picker from stacking when the presenter asks again while
        // one is already shown.
        if (fragment.fragmentManager != null && fragment.fragmentManager?.findFragmentByTag(
                        "LETTER_REMINDER_CUSTOM_DLG") == null) {
            val dialog = DateTimePickerDialog()
            val args = Bundle()
            args.putInt("themeResource", R.style.CaldroidMailApp)
            args.putString("header_text_string", fragment.getString(R.string.remind_of_letter))
            args.putBoolean("squareTextViewCell", false)
            args.putLong("selected_time", selectedTime)
            args.putLong("min_time_offset", minTimeOffset)
            dialog.arguments = args
            // The picker's minimum date is the current moment.
            dialog.setMinDate(Date())
            dialog.setTargetFragment(fragment, RequestCode.LETTER_REMINDER_CUSTOM.id())
            dialog.show(fragment.fragmentManager!!, "LETTER_REMINDER_CUSTOM_DLG")
        }
    }

    override fun setChangeEnabled(showChangeBtn: Boolean) {
        // The menu is rebuilt only on a real change. A second call with true does nothing.
        if (showChangeBtn != this.canBeChanged) {
            this.canBeChanged = showChangeBtn
            fragment.activity?.invalidateOptionsMenu()
        }
    }

    fun handleIntent(intent: Intent) {
        // These extras are the ones LetterReminderDialog.createResultIntent writes. A missing time
        // reads as 0.
        val isCustomTime = intent.getBooleanExtra("extra_custom", false)
        val time = intent.getLongExtra("extra_remind_time", 0)
        if (isCustomTime) {
            presenter.openTimePicker(time)
        } else {
            presenter.applyReminder(time)
        }
    }

    override fun hideReminderInfo() {
        findPlate()?.let{
            fragment.reminderBlockContainer.removeView(it)
        }
    }

    private fun findCancelButton(rootView: View): View {
        return rootView.findViewById (R.id.reminder_cancel_btn)
    }

    private fun onChangeClick(view: View) {
        // The plate's button deletes the reminder.
        presenter.deleteReminder()
    }

    private fun onCancelClick(view: View) {
        // Tapping the time label starts editing through the presenter.
        presenter.editReminder()
    }

    private fun findTimeLabel(root: View) = root.findViewById(R.id.reminder_time_label) as TextView

    private fun findPlate(): View? {
        return fragment.reminderBlockContainer.findViewById(R.id.letter_reminder_plate_layout)
    }


    private fun inflatePlate(): View? {
        return getInflater()?.inflate(R.layout.letter_reminder_plate, this.fragment.reminderBlockContainer, false)?.also{ view ->
            fragment.addReminderPlate(view)
        }
    }


    private fun setDate(textView: TextView, needShowYear: Boolean, isOutdated: Boolean, time: Long) {
        // The raw timestamp is kept on the label as its tag.
        textView.tag = time
        val patterns = if (needShowYear) yearPatterns else patternsWithoutYear
        // The map is lazy. Strings are looked up and dates formatted only when the span walks the
        // sequence, and again on each walk.
        val prefixesAndTexts = patterns.map{ (needPreposition, pattern) -> textView.context.run{
            RemindDateAdjustSpan.ShowRes(getString(getRemindStringId(isOutdated, needPreposition)) + " ",
                    TimeUtils.formatDate(pattern, time))
        } }
        @ColorInt val color = getColor(if(isOutdated) R.color.text_secondary else R.color.text)
        // The whole label is one space carrying a single span over range 0 to 1. The span receives
        // every prefix and text candidate with the colour.
        val spannable = SpannableStringBuilder(" ").apply {
            setSpan(RemindDateAdjustSpan(textView.context, prefixesAndTexts, color),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.run{
            setText(spannable)
            setOnClickListener(::onCancelClick)
        }
    }

    fun onDismiss() {
        presenter.refreshReminderView()
    }

    fun applyRemindTime(reminderTime: Long) {
        presenter.selectReminderTime(reminderTime)
    }

    fun applyCustomTime(reminderTime: Long) {
        presenter.saveReminder(reminderTime)
    }

    @ColorInt
    private fun getColor(@ColorRes id: Int) = ContextCompat.getColor(fragment.activity!!, id)

    @StringRes
    private fun getRemindStringId(isOutdated: Boolean, needPreposition: Boolean): Int {
        // For example, an outdated reminder without a preposition gives was_reminded, and a
        // pending one with a preposition gives remind_in.
        return if (isOutdated) {
            if (needPreposition) R.string.was_reminded_in else R.string.was_reminded
        } else {
            if (needPreposition) R.string.remind_in else R.string.remind
        }
    }

    private fun getInflater(): LayoutInflater? = fragment.activity?.layoutInflater

    private fun findIcon(view: View): ImageView = view.findViewById(R.id.reminder_icon) as ImageView
}
