/*
 * Defines the contract between the fine-card presenter and its view. The presenter adds receipt
 * and payment-detail requests to PlatePresenter, and the view renders a FinesViewModel, its photos
 * action and its payment state.
 */
package ru.pelraro.ui.fragments.mailbox.plates.fines

import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface FinesViewPresenter : PlatePresenter {

    fun onPaymentReceiptRequested()

    fun onPaymentDetailsRequested()

    interface View : PlatePresenter.View {

        fun showModel(model: FinesViewModel)

        fun showPhotosAction(showPhotosEnabled: Boolean, actionView: PlatePaymentStatus.ActionView)

        fun showPaymentState(hasPaymentReceipt: Boolean, paidWithDiscount: Boolean)

        fun hideFines()
    }
}
