/*
 * Builds the PaymentPlatesPresenterFactory as a GooglePayPresenterFactoryImpl and supplies its
 * app-wide dependencies from the application context.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.googlepay.interactor.GooglePayInteractorFactory
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.plates.googlepay.GooglePayPresenterFactoryImpl
import ru.pelraro.ui.fragments.mailbox.plates.navigation.PlatesNavigator
import ru.pelraro.utils.Locator

object PaymentPlatesPresenterFactoryCreator {
    @JvmStatic
    fun create(activity: Activity, interactorFactory: InteractorFactory,
               googlePayInteractorFactory: GooglePayInteractorFactory,
               googlePayHelper: GooglePayHelper): PaymentPlatesPresenterFactory {
        val applicationContext = activity.applicationContext
        // The given googlePayHelper goes into the factory; FragmentPaymentPlatesDelegate then
        // passes the returned factory back to that same helper.
        return GooglePayPresenterFactoryImpl(
                interactorFactory,
                googlePayInteractorFactory,
                MailAppDependencies.analytics(applicationContext),
                CommonDataManager.getInstance(applicationContext),
                ConfigurationRepository.from(applicationContext),
                Locator.from(applicationContext).locate(PlatesNavigator::class.java),
                googlePayHelper
        )
    }
}
