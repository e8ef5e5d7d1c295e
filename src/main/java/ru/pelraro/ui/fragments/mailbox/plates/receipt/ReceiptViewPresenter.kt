/*
 * Defines the contract between the receipt plate's presenter and its view side. The presenter adds
 * onShowReceiptClicked to PlatePresenter and reads partId through ReceiptInfoProvider. It drives
 * View with show and then the state methods. In ReceiptViewDelegate, state calls made before show
 * have no view and are dropped.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import androidx.annotation.StringRes

import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface ReceiptViewPresenter : PlatePresenter {

    /**
     * Reached from ReceiptView when q0 is tapped while the status is Default.
     */
    fun onShowReceiptClicked()

    interface ReceiptInfoProvider : PlatePresenter.InfoProvider {
        val partId: String
    }

    /**
     * Implemented by ReceiptViewDelegate, which forwards the state methods to its current
     * ReceiptView.
     */
    interface View : PlatePresenter.View {
        fun show(model: ReceiptViewModel, textForLawyersEnabled: Boolean)
        fun requestPart(partId: String)
        fun showDefault(@StringRes showReceiptButtonText: Int?, actionView: PlatePaymentStatus.ActionView)
        fun hideLawyerText()
        fun showAwaiting()
        fun showSuccess(hasPaymentReceipt: Boolean)
        fun downloadFile(url: String)
    }
}
