/*
 * Builds the payments entry of the More tab and decides whether it is offered at all. isAvailable
 * defers wholly to the feature provider. create records a shown event, computes the description
 * once from the unpaid-bills provider and formatter, and wires a click handler that navigates,
 * logs analytics and notes the section in the session tracker. The description lookup needs the
 * data manager's last sync token first, then the bills info for that token.
 */
package ru.pelraro.ui.moretab.holder

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsFormatter
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.ui.moretab.MoreTabListItem
import ru.pelraro.ui.moretab.MoreTabListItemsFactory
import ru.pelraro.ui.moretab.MoreTabNavigator
import ru.pelraro.util.log.Log
import ru.pelraro.utils.analytics.SessionTracker

class PaymentsHolder(
    private val dataManager: DataManager,
    private val listItemsFactory: MoreTabListItemsFactory,
    private val featureSupportProvider: FeatureSupportProvider,
    private val analytics: MailAppAnalytics,
    private val navigator: MoreTabNavigator,
    private val unpaidBillsInfoProvider: UnpaidBillsInfoProvider,
    private val unpaidBillsFormatter: UnpaidBillsFormatter,
    private val sessionTracker: SessionTracker
) : Holder {
    companion object {
        private val logger = Log.getLog(PaymentsHolder::class.java)
    }

    override fun isAvailable(): Boolean {
        return featureSupportProvider.isFeatureSupported()
    }

    override fun create(): MoreTabListItem {
        analytics.moreTabPaymentsShown()
        // The description is computed once here, so the item does not reflect bills that change
        // after it is created.
        return listItemsFactory.createPaymentsItem(loadUnpaidBillsText()) {
            logger.i("Payments clicked")
            navigator.openPayments()
            analytics.moreTabOnPaymentsClicked()
            sessionTracker.onSectionOpened("Payments")
        }
    }

    /**
     * Returns null if either step is missing, meaning no sync token or no bills info for it; only
     * when both are present is formatted text returned.
     */
    private fun loadUnpaidBillsText(): String? {
        val login = dataManager.lastSyncToken
        if (login == null) {
            logger.w("Login is null!")
            return null
        }
        val info = unpaidBillsInfoProvider.getUnpaidBillsInfo(login)
        if (info == null) {
            logger.i("No bills found!")
            return null
        }
        return unpaidBillsFormatter.formatDescription(info)
    }
}
