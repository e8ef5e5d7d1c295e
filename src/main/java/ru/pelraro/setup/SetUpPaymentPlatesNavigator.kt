package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigatorImpl

/**
 * Lazy step: the payment plates open their screens through this navigator.
 */
class SetUpPaymentPlatesNavigator : SetUpServiceLazy<PlatesNavigator>(PlatesNavigator::class.java) {
    override fun createService(application: MailApplication): PlatesNavigator = PlatesNavigatorImpl(application)
}
