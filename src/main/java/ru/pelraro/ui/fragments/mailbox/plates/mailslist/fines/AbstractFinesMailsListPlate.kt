/*
 * Binds a fines payment plate inside a mail-list row. shouldShowPlate parses the message's payment
 * meta and asks the presenter whether it can be paid. bindContent then builds the view model and
 * fills, in order, the transaction icon, the text lines, the pay button label and paid tint, the
 * payment state, and the click handler. The click forwards message ids, folder, meta fields,
 * subject and the date in seconds to submitPayment. Subclasses supply the presenter and the
 * transaction icon binding, and this class serves as the presenter's View for string formatting.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.MailThreadItem
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPaymentPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate

abstract class AbstractFinesMailsListPlate(context: Context) :
    AbstractMailsListPaymentPlate<FinesViewModel>(context), FinesPlatePresenter.View {

    /**
     * Changes only the start margin, and only when the layout params carry margins; with other
     * params it does nothing.
     */
    private fun View.setMargins(marginStart: Int) {
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.marginStart = marginStart
        }
    }

    /**
     * A blank primary text (empty or whitespace) hides the line; otherwise long text is ellipsized
     * in the middle.
     */
    private fun bindPrimaryLine(paymentView: View, paymentInfo: FinesViewModel) {
        val primaryLine = paymentView.findViewById<TextView>(R.id.primary_line)
        if (paymentInfo.primaryLineText.isBlank()) {
            primaryLine.visibility = View.GONE
        } else {
            primaryLine.visibility = View.VISIBLE
            paymentView.findViewById<TextView>(R.id.primary_line).text = paymentInfo.primaryLineText
            primaryLine.ellipsize = TextUtils.TruncateAt.MIDDLE
        }
    }

    /**
     * Both branches set letter spacing and font features, so styling from an earlier bind of the
     * same view doesn't carry over; car-number parts get 0.05 spacing and small caps.
     */
    private fun bindSecondaryLines(paymentView: View, paymentInfo: FinesViewModel) {
        val secondaryLineBegin = paymentView.findViewById<TextView>(R.id.secondary_line_begin)
        secondaryLineBegin.visibility = View.VISIBLE
        val beginText = paymentInfo.secondaryLine.firstPart
        secondaryLineBegin.text = beginText.text
        if (beginText.isCarNumber) {
            secondaryLineBegin.letterSpacing = SECONDARY_LINE_LETTER_SPACING
            secondaryLineBegin.fontFeatureSettings = "smcp"
        } else {
            secondaryLineBegin.letterSpacing = NO_LETTER_SPACING
            secondaryLineBegin.fontFeatureSettings = null
        }
        val secondaryLineEnd = paymentView.findViewById<TextView>(R.id.secondary_line_end)
        secondaryLineEnd.visibility = View.VISIBLE
        // A missing second part becomes empty text; the view stays visible but its start margin is
        // reset to 0.
        val endText = paymentInfo.secondaryLine.secondPart?.text ?: ""
        secondaryLineEnd.text = endText
        if (endText.isNotBlank()) {
            if (paymentInfo.secondaryLine.secondPart?.isCarNumber == true) {
                secondaryLineEnd.letterSpacing = SECONDARY_LINE_LETTER_SPACING
                secondaryLineEnd.fontFeatureSettings = "smcp"
                secondaryLineEnd.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.mails_list_payments_car_number_margin_start)
                )
            } else {
                secondaryLineEnd.letterSpacing = NO_LETTER_SPACING
                secondaryLineEnd.fontFeatureSettings = null
                secondaryLineEnd.setMargins(
                    context.resources.getDimensionPixelSize(R.dimen.mails_list_payments_secondary_line_end_margin_start)
                )
            }
        } else {
            secondaryLineEnd.setMargins(0)
        }
        // The secondary lines use the secondary color under a visible primary line, and the main
        // text color when they stand alone.
        if (paymentInfo.primaryLineText.isNotBlank()) {
            secondaryLineBegin.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            secondaryLineEnd.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
        } else {
            secondaryLineBegin.setTextColor(ContextCompat.getColor(context, R.color.text))
            secondaryLineEnd.setTextColor(ContextCompat.getColor(context, R.color.text))
        }
    }

    private fun bindView(paymentView: View, paymentInfo: FinesViewModel) {
        bindPrimaryLine(paymentView, paymentInfo)
        bindSecondaryLines(paymentView, paymentInfo)
        // The button label is the format resource filled with the amount from the view model.
        paymentView.findViewById<Button>(R.id.pay_button).text = context.getString(
            R.string.mails_list_payment_plate_pay_text,
            paymentInfo.amount
        )
        val paid = paymentView.findViewById<TextView>(R.id.paid)
        tintPaidStatus(paid)
    }

    override fun <T : MailThreadItem<*>> shouldShowPlate(baseMessage: T): Boolean {
        // Without parseable meta the plate is hidden and the presenter is never asked.
        val meta = parseMeta(baseMessage) ?: return false
        return presenter.canPay(meta, baseMessage.mailMessageId, baseMessage.mailThreadId)
    }

    override fun bindContent(
        itemView: View,
        meta: MailPaymentsMeta,
        baseMessage: MailThreadItem<*>,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    ) {
        val paymentInfo = presenter.createPaymentInfo(meta)
        bindTransactionIcon(itemView, delegate)
        bindView(itemView, paymentInfo)
        // Applied after bindView, so the state update acts on views whose text and tint are
        // already set.
        updatePaymentState(itemView, paymentInfo.paymentStatus)
        bindPayButton(itemView, baseMessage, meta)
    }

    private fun bindPayButton(
        itemView: View,
        baseMessage: MailThreadItem<*>,
        meta: MailPaymentsMeta
    ) {
        // The listener captures this bind's message and meta; binding again replaces it, so a tap
        // always submits the latest data.
        itemView
            .findViewById<View>(R.id.pay_button)
            .setOnClickListener {
                presenter.submitPayment(
                    baseMessage.mailMessageId,
                    baseMessage.mailThreadId,
                    baseMessage.folderId,
                    meta.skin,
                    meta.merchantId,
                    meta.receiver,
                    meta.amount,
                    meta.status.toString(),
                    meta.paymentURL,
                    meta.type,
                    baseMessage.subject ?: "",
                    (baseMessage.date.time / 1000).toString()
                )
            }
    }

    protected abstract fun bindTransactionIcon(
        itemView: View,
        delegate: MailsListPlatesDelegate.TransactionIconDelegate
    )

    /**
     * Lets the presenter format string resources through this plate's Context.
     */
    override fun getFormattedString(id: Int, vararg args: Any) : String {
        val context = context
        return context.getString(id, *args)
    }

    companion object {
        /**
         * TextView letter spacing is measured in ems, so 0.05 adds five hundredths of an em
         * between characters.
         */
        private const val SECONDARY_LINE_LETTER_SPACING = 0.05f
        private const val NO_LETTER_SPACING = 0.0f
    }
}
