package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.paymentcenter.PaymentCenterManager
import ru.pelraro.logic.paymentcenter.PaymentCenterManagerImpl

/**
 * Lazy step: the payment center state is read from preferences and configuration on first use.
 */
class SetUpPaymentCenterManager : SetUpServiceLazy<PaymentCenterManager>(PaymentCenterManager::class.java) {
    override fun createService(application: MailApplication): PaymentCenterManager = PaymentCenterManagerImpl(application)
}
