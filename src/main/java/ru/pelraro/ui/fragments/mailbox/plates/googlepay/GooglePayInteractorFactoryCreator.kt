/*
 * Builds a GooglePayInteractorFactoryImpl by gathering app-wide dependencies from the activity's
 * application context and wrapping them in this package's network, configuration and analytics
 * adapters. The interactor obtainer is passed straight to the factory, and the accessor goes into
 * the network repository, so every network call made through the factory waits on that accessor.
 */
package ru.pelraro.ui.fragments.mailbox.plates.googlepay

import android.app.Activity
import ru.pelraro.analytics.GooglePayAnalyticsImpl
import ru.pelraro.analytics.MailAnalyticInitializer
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.googlepay.interactor.GooglePayInteractorFactory
import ru.pelraro.googlepay.interactor.GooglePayInteractorFactoryImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.utils.Locator

object GooglePayInteractorFactoryCreator {

    @JvmStatic
    fun createInteractorFactory(
        activity: Activity,
        interactorObtainer: InteractorObtainer,
        interactorAccessor: InteractorAccessor
    ): GooglePayInteractorFactory {
        val context = activity.applicationContext
        val dataManager = CommonDataManager.getInstance(context)
        // The Configuration is fetched once, when the factory is created, and handed to
        // GooglePayConfigurationRepositoryImpl.
        val configurationRepository = ConfigurationRepository.from(context)
        // Only the mailAnalytic of the MailAnalyticInitializer found through the Locator is kept,
        // for GooglePayAnalyticsImpl.
        val mailAnalytic = Locator.from(context).locate(MailAnalyticInitializer::class.java).mailAnalytic
        return GooglePayInteractorFactoryImpl(
            interactorObtainer, GooglePayNetworkRepositoryImpl(dataManager, interactorAccessor),
            GooglePayConfigurationRepositoryImpl(configurationRepository.configuration),
            GooglePayAnalyticsImpl(mailAnalytic)
        )
    }
}
