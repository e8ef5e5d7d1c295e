/*
 * The concrete fines plate takes its presenter from the factory, passing itself as the View. It
 * fills the transaction icon from the row delegate first and falls back to the presenter's
 * transaction info. Its payment description is always the fines skin constant.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate

class FinesMailsListPlate(
    context: Context,
    presenterFactory: PaymentPlatesPresenterFactory
) : AbstractFinesMailsListPlate(context) {

    override val presenter: FinesPlatePresenter = presenterFactory.createFinesPlatePresenter(this)

    /**
     * The delegate's icon wins, and when it is applied onTransactionIconClick is called at once
     * and the method returns. If the delegate has no info or the drawable fails to load, the
     * presenter's info is used; if that is also null, the icon view keeps its previous image.
     */
    private fun applyTransactionIcon(itemView: View, delegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        val transactionIcon = itemView.findViewById<ImageView>(R.id.transaction_icon)
        val delegateIcon = delegate.transactionInfo
        if (delegateIcon != null) {
            val drawable = context.getDrawable(delegateIcon.iconRes)
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, delegateIcon.colorRes))
                transactionIcon.setImageDrawable(drawable)
                delegate.onTransactionIconClick()
                return
            }
        }
        presenter.getTransactionInfo()?.let {
            val drawable = context.getDrawable(it.iconRes)
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(context, it.colorRes))
                transactionIcon.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Shows and rounds the icon container before setting the drawable.
     */
    override fun bindTransactionIcon(itemView: View, delegate: MailsListPlatesDelegate.TransactionIconDelegate) {
        showIconsGroup(itemView)
        roundIconContainer(itemView)
        applyTransactionIcon(itemView, delegate)
    }

    override fun describePayment(meta: MailPaymentsMeta): String = PayFromLetterPlate.FINES_VIEW.skin
}
