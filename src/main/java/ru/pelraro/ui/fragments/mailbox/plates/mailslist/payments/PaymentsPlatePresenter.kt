/*
 * Presenter contract for payment-only plates: it adds an optional icon image URL to the base
 * presenter and a View that resolves formatted strings.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import androidx.annotation.StringRes
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.BasePaymentsPlatePresenter

interface PaymentsPlatePresenter : BasePaymentsPlatePresenter<PaymentsViewModel> {

    val imageUrl: String?

    interface View {
        fun getString(@StringRes id: Int, vararg args: Any): String
    }
}
