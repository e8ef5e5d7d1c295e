/*
 * Links the payments section interactor to its presenter: two commands come in, two channels go
 * out, and the section takes one of three visibility states.
 */
package ru.pelraro.ui.paymentsection

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfo
import ru.pelraro.march.channel.DataChannel

interface PaymentsSectionInteractor : DataManager.ContextChangedListener {
    fun refresh()
    fun openPaymentCenter()

    val viewStateChannel: DataChannel<ViewState>
    val urlChannel: DataChannel<String>

    sealed class ViewState {
        object Hidden : ViewState()
        object ShownWithoutDescription : ViewState()
        // Carries the unpaid-bills info that becomes the description text.
        class ShownWithDescription(val info: UnpaidBillsInfo) : ViewState()
    }
}
