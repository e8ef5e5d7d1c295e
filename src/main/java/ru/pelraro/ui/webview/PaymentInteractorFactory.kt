package ru.pelraro.ui.webview

import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.InteractorAccessInvoker
import ru.pelraro.march.interactor.InteractorObtainer

/** The interactors of the payment screen. */
class PaymentInteractorFactory(
    private val obtainer: InteractorObtainer,
    private val dataManager: DataManager,
    private val accessor: InteractorAccessInvoker
) {

    fun getAttachmentsInteractor(): AttachmentsInteractor =
        obtainer.obtain(AttachmentsInteractorImpl::class.java) { AttachmentsInteractorImpl(dataManager, accessor) }

    fun getLoadPaymentMetaInteractor(): LoadPaymentMetaInteractor =
        obtainer.obtain(LoadPaymentMetaInteractorImpl::class.java) { LoadPaymentMetaInteractorImpl(dataManager, accessor) }
}
