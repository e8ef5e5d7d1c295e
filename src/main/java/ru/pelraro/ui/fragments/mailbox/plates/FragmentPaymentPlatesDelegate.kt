/*
 * Wires Google Pay handling and the payment-plate presenter factory for a host fragment, and
 * forwards the fragment's result, state and payment calls to a GooglePayHelper. The init block
 * builds the helper first, from analytics found through Locator and the merchant id in the
 * configuration. It then creates the presenter factory, which itself takes the helper. Last, it
 * hands that factory back to the helper, which closes the two-way link. The host serves both as
 * the fragment and as the helper's dialog listener.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.pelraro.analytics.GooglePayAnalyticsImpl
import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.googlepay.ui.GooglePayHelper
import ru.pelraro.googlepay.ui.GooglePayHelperImpl
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.plates.googlepay.GooglePayInteractorFactoryCreator
import ru.pelraro.utils.Locator

class FragmentPaymentPlatesDelegate<T>(
        host: T,
        activity: FragmentActivity,
        interactorObtainer: InteractorObtainer,
        interactorAccessor: InteractorAccessor,
        authOperationExecutor: AuthOperationExecutor
) where T : Fragment,
        T : FragmentPaymentPlatesDelegate.Listener {
    /**
     * Created in init before presenterFactory, because the factory's creation needs it.
     */
    private val googlePayHelper: GooglePayHelper

    private val presenterFactory: PaymentPlatesPresenterFactory

    interface Listener : GooglePayHelper.GooglePayDialogsListener

    init {
        // Every lookup below goes through the application context rather than the activity.
        val applicationContext = activity.applicationContext
        val analytics = GooglePayAnalyticsImpl(Locator.from(applicationContext)
                .locate<MailAnalyticInitializer>(MailAnalyticInitializer::class.java).mailAnalytic)
        googlePayHelper = GooglePayHelperImpl(
                activity,
                getConfigValue(applicationContext),
                host,
                analytics)
        presenterFactory = PaymentPlatesPresenterFactoryCreator.create(
                activity,
                InteractorFactoryCreator.createFactory(activity, interactorObtainer, interactorAccessor, authOperationExecutor),
                GooglePayInteractorFactoryCreator.createInteractorFactory(activity, interactorObtainer, interactorAccessor),
                googlePayHelper
        )

        // Must run after both objects exist, since each one refers to the other.
        googlePayHelper.setPresenterFactory(presenterFactory)
    }

    /**
     * Reads the merchant id from the Google Pay payment plates configuration.
     */
    private fun getConfigValue(context: Context): String {
        return ConfigurationRepository.from(context).configuration.googlePayPaymentPlatesConfig.merchantId
    }

    fun getPresenterFactory(): PaymentPlatesPresenterFactory {
        return presenterFactory
    }

    /**
     * Only the result code and data are forwarded; no request code is checked here.
     */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        googlePayHelper.handleGooglePayResult(resultCode, data)
    }

    fun start() {
        googlePayHelper.launchGooglePay()
    }

    fun stop() {
        googlePayHelper.showTotalPriceDialog()
    }

    /**
     * The helper reads its state from the same caller-supplied bundle that saveState writes into;
     * the bundle may be null.
     */
    fun restoreState(externalExtras: Bundle?) {
        googlePayHelper.restoreState(externalExtras)
    }

    fun saveState(externalExtras: Bundle?) {
        googlePayHelper.saveState(externalExtras)
    }

    /**
     * Forwards the chosen payment method, with optional extras, to the helper.
     */
    fun startPayment(method: PaymentMethod, extras: Bundle?) {
        googlePayHelper.selectPaymentMethod(method, extras)
    }
}
