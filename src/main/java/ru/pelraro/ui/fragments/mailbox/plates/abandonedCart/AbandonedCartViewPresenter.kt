/*
 * Contract between the abandoned-cart presenter and its view. The presenter adds onHeaderClick,
 * and the nested View receives either a whole model or a single state change.
 */
package ru.pelraro.ui.fragments.mailbox.plates.abandonedCart

import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface AbandonedCartViewPresenter : PlatePresenter {

    fun onHeaderClick()

    interface View : PlatePresenter.View {

        fun showModel(model: AbandonedCartViewModel)

        fun showAwaitingState()

        fun showSuccessState(hasPaymentReceipt: Boolean)

        fun showActionState(actionView: PlatePaymentStatus.ActionView)

    }

}
