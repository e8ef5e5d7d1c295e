/*
 * Wires a MoreTabPresenterImpl with all its dependencies each time createPresenter is called.
 * Nothing is cached between calls, so every presenter gets fresh instances.
 */
package ru.pelraro.ui.moretab

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.interactor.FeatureSupportProviderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsFormatter
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.logic.unpaidbills.UnpaidBillsStorage
import ru.pelraro.utils.analytics.SessionTracker

class MoreTabPresenterFactoryImpl(private val activity: Activity) : MoreTabPresenterFactory {

    fun createPresenter(view: MoreTabPresenter.View): MoreTabPresenter {
        // Long-lived services are built from the application context. Only the navigator gets the
        // activity itself, because it starts activities from it.
        val appContext = activity.applicationContext
        val dataManager = CommonDataManager.from(appContext)
        val analytics = MailAppDependencies.analytics(appContext)
        val configuration = ConfigurationRepository.from(appContext).configuration
        // Every holder's availability check goes through this provider, which is built over the
        // same data manager the presenter receives.
        val featureSupportProvider = FeatureSupportProviderImpl(dataManager, appContext)
        val storage = UnpaidBillsStorage(appContext)
        val unpaidBillsInfoProvider = UnpaidBillsInfoProvider(storage, configuration)
        val unpaidBillsFormatter = UnpaidBillsFormatter(appContext)
        val sessionTracker = SessionTracker.getInstance(appContext)

        return MoreTabPresenterImpl(
                dataManager,
                MoreTabListItemsFactoryImpl(activity.applicationContext),
                featureSupportProvider,
                analytics,
                MoreTabNavigatorImpl(activity),
                unpaidBillsInfoProvider,
                unpaidBillsFormatter,
                sessionTracker,
                view
        )
    }
}
