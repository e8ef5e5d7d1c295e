/*
 * Presenter contract for the payments section, with the description content it sends to a View
 * that can update, hide, or open a URL.
 */
package ru.pelraro.ui.paymentsection

import ru.pelraro.logic.unpaidbills.UnpaidBillsInfo

interface PaymentsSectionPresenter {
    fun openPaymentCenter()
    fun refresh()

    sealed class DescriptionContent {
        object NoDescription : DescriptionContent()
        class HasDescription(val info: UnpaidBillsInfo) : DescriptionContent()
    }

    interface View {
        fun updateDescription(descriptionContent: DescriptionContent)
        fun hideSection()
        fun openUrl(url: String)
    }
}
