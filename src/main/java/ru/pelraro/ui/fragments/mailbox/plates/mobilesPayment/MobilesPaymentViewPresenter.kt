/*
 * Extends the plate presenter contract with a View that receives the model to render.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mobilesPayment

import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface MobilesPaymentViewPresenter : PlatePresenter {
    interface View : PlatePresenter.View {
        fun showModel(model: MobilesPaymentViewModel)
    }
}
