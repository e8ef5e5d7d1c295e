/*
 * Contract between the Moneta plate presenter and its view: the view renders a model, an action
 * view, an awaiting state and a receipt button, while CategoryProvider supplies the mail's
 * transaction category.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface MonetaViewPresenter : PlatePresenter {

    interface View : PlatePresenter.View {

        fun showViewModel(model: MonetaViewModel)

        fun showActionView(actionView: PlatePaymentStatus.ActionView)

        fun showAwaitingStatus()

        fun showPaymentReceiptButton(hasPaymentReceipt: Boolean)

    }

    interface CategoryProvider {

        /**
         * May return null; the implementation then falls back to the FINANCE category's
         * transaction info.
         */
        fun getCategory(): MailItemTransactionCategory?
    }

    fun openPaymentCenter()

}
