/*
 * Shows the payments entry as a one-item settings section, with an optional description line under
 * it driven by descriptionContent. getView builds the row through the base class and then, for
 * selectable rows only, fills the progress-message TextView with formatted unpaid-bills text for
 * HasDescription, or hides it for NoDescription and for null.
 */
package ru.pelraro.ui.paymentsection

import ru.pelraro.ui.paymentsection.PaymentsSectionPresenter.DescriptionContent
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelraro.logic.unpaidbills.UnpaidBillsFormatter
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfo
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter

internal class PaymentsOptionSection(
        context: Context?,
        item: OptionsAdapter.OptionItemInfo?
) : AccountSettingsSection(
        context,
        listOf(item)
) {
    private fun updateDescription(view: View) {
        val descriptionTextView = getProgressMessageView(view)
        when (val content = descriptionContent) {
            is DescriptionContent.HasDescription -> {
                showDescription(descriptionTextView, content.info)
            }
            else -> {
                hideDescription(descriptionTextView)
            }
        }
    }

    private fun showDescription(view: TextView, info: UnpaidBillsInfo) {
        view.visibility = View.VISIBLE
        view.text = UnpaidBillsFormatter(context).formatDescription(info)
    }

    private fun hideDescription(view: TextView) {
        view.visibility = View.GONE
    }

    /**
     * Read on every getView call, so a new value appears only when the list redraws this row.
     */
    var descriptionContent: DescriptionContent? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getView(position, convertView, parent)

        // Non-selectable rows keep the base layout and their description view is left untouched.
        if (!isSelectable) {
            return view
        }

        updateDescription(view)

        return view
    }
}
