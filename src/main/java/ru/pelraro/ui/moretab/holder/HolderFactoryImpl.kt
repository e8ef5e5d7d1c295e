/*
 * Keeps the shared dependencies and hands each holder only the subset it uses, returning a new
 * holder on every call. The presenter calls the four create methods to assemble its list in order.
 */
package ru.pelraro.ui.moretab.holder

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsFormatter
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.ui.moretab.MoreTabListItemsFactory
import ru.pelraro.ui.moretab.MoreTabNavigator
import ru.pelraro.utils.analytics.SessionTracker

class HolderFactoryImpl(
        private val dataManager: DataManager,
        private val factory: MoreTabListItemsFactory,
        private val featureSupportProvider: FeatureSupportProvider,
        private val analytics: MailAppAnalytics,
        private val navigator: MoreTabNavigator,
        private val unpaidBillsInfoProvider: UnpaidBillsInfoProvider,
        private val unpaidBillsFormatter: UnpaidBillsFormatter,
        private val sessionTracker: SessionTracker
) : HolderFactory {

    fun createCallsHolder(): CallsHolder {
        return CallsHolder(factory, featureSupportProvider, analytics, navigator, sessionTracker)
    }

    fun createCleanMasterHolder(): CleanMasterHolder {
        return CleanMasterHolder(factory, featureSupportProvider, analytics, navigator, sessionTracker)
    }

    fun createPaymentsHolder(): PaymentsHolder {
        // Payments is the only holder here that receives the data manager and the unpaid-bills
        // provider and formatter.
        return PaymentsHolder(dataManager, factory, featureSupportProvider, analytics, navigator, unpaidBillsInfoProvider, unpaidBillsFormatter, sessionTracker)
    }

    fun createMiniAppsCatalogHolder(): MiniAppsCatalogHolder {
        // The mini apps holder takes no session tracker, so its clicks are not recorded as section
        // openings.
        return MiniAppsCatalogHolder(factory, featureSupportProvider, analytics, navigator)
    }
}
