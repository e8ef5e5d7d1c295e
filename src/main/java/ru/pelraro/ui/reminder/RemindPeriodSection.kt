/*
 * Renders each RemindPeriod option as a list row with a localized title and, when one is produced,
 * a formatted date. getView inflates a row or reuses convertView, keeping its views in a
 * ViewHolder stored as the view tag. bindView then fills the row: the title comes from
 * getTitleResId by period type. The date text comes from formatDate, which picks a pattern by
 * period.dateFormat and passes it with period.time to TimeUtils.formatDate.
 */
package ru.pelraro.ui.reminder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.logic.reminder.RemindPeriod
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.uikit.view.HighlightedTextView
import ru.pelraro.utils.TimeUtils

internal class RemindPeriodSection(context: Context, items: List<RemindPeriod>) :
    OptionSection<RemindPeriod>(context, items) {

    /**
     * The !! operators throw at creation if the inflated layout lacks period_name or period_date.
     */
    private class ViewHolder(view: View) {
        val nameView = view.findViewById<HighlightedTextView>(R.id.period_name)!!
        val dateView = view.findViewById<HighlightedTextView>(R.id.period_date)!!
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A reused convertView must have come from this method, since its tag is cast to
        // ViewHolder below.
        val view = convertView ?: LayoutInflater
            .from(parent.context)
            .inflate(R.layout.select_remind_period_item, parent, false)
            .apply {
                tag = ViewHolder(this)
            }

        val vh = view.tag as ViewHolder
        bindView(position, vh)

        return view
    }

    private fun bindView(position: Int, viewHolder: ViewHolder) {
        val period = getItem(position)
        viewHolder.nameView.text = context.getString(getTitleResId(period))
        val formattedDate = formatDate(period)
        // An empty formatted string hides the date view with GONE so it takes no space. Setting
        // VISIBLE in the other branch is needed because a recycled row may have been hidden
        // before.
        if (formattedDate.isNotEmpty()) {
            // capitalize upper-cases only the first character, so a lowercase weekday from the
            // "EEEE, HH:mm" pattern starts with a capital letter.
            viewHolder.dateView.text = formattedDate.capitalize()
            viewHolder.dateView.visibility = View.VISIBLE
        } else {
            viewHolder.dateView.visibility = View.GONE
        }
    }

    private fun formatDate(period: RemindPeriod): String {
        // Patterns follow date-format letters: for example, DATE yields text like "5 March, 18:00"
        // and TIME_OF_DAY yields "18:00".
        val dateFormat = when (period.dateFormat) {
            RemindPeriod.DateFormat.TIME_OF_DAY -> "HH:mm"
            RemindPeriod.DateFormat.DAY_OF_WEEK_AND_TIME -> "EEEE, HH:mm"
            RemindPeriod.DateFormat.DATE -> "d MMMM, HH:mm"
            RemindPeriod.DateFormat.NONE -> ""
        }
        return TimeUtils.formatDate(dateFormat, period.time)
    }

    private fun getTitleResId(period: RemindPeriod): Int {
        return when (period.type) {
            RemindPeriod.Type.MORNING -> R.string.in_morning
            RemindPeriod.Type.AFTERNOON -> R.string.in_afternoon
            RemindPeriod.Type.EVENING -> R.string.in_evening
            RemindPeriod.Type.TOMORROW_MORNING -> R.string.tomorrow_morning
            RemindPeriod.Type.TOMORROW_AFTERNOON -> R.string.tomorrow_afternoon
            RemindPeriod.Type.TOMORROW_EVENING -> R.string.tomorrow_evening
            RemindPeriod.Type.WEEK -> R.string.after_week
            RemindPeriod.Type.ANOTHER -> R.string.other_date_and_time
        }
    }
}
