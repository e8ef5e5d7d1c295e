/*
 * Builds the More tab's list by asking a fixed, ordered set of holders whether their entry is
 * available and creating only those that are. It then shows the list or the empty state and
 * reports the count to analytics. Holders are rebuilt on every showTab call, so availability is
 * checked again each time.
 */
package ru.pelraro.ui.moretab

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsFormatter
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.ui.moretab.holder.Holder
import ru.pelraro.ui.moretab.holder.HolderFactoryImpl
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.analytics.SessionTracker

@LogConfig(logTag = "MorePresenterImpl")
class MoreTabPresenterImpl(
        private val dataManager: DataManager,
        private val itemsFactory: MoreTabListItemsFactory,
        private val featureSupportProvider: FeatureSupportProvider,
        private val analytics: MailAppAnalytics,
        private val navigator: MoreTabNavigator,
        private val unpaidBillsInfoProvider: UnpaidBillsInfoProvider,
        private val unpaidBillsFormatter: UnpaidBillsFormatter,
        private val sessionTracker: SessionTracker,
        private val view: MoreTabPresenter.View,
) : MoreTabPresenter {

    private fun createHolders(): List<Holder> {
        val factory = HolderFactoryImpl(
                dataManager, itemsFactory, featureSupportProvider, analytics,
                navigator, unpaidBillsInfoProvider, unpaidBillsFormatter, sessionTracker
        )
        // List order here is display order: calls, clean master, payments, mini apps catalog.
        return listOf(
                factory.createCallsHolder(),
                factory.createCleanMasterHolder(),
                factory.createPaymentsHolder(),
                factory.createMiniAppsCatalogHolder(),
        )
    }

    private fun collectItems(): List<MoreTabListItem> {
        log.i("Populating items list...")
        val resultList = mutableListOf<MoreTabListItem>()
        for (holder in createHolders()) {
            // isAvailable is checked before create because create in the calls, clean master and
            // mini apps holders fires a "shown" analytics event. Skipped entries therefore fire
            // none.
            if (holder.isAvailable()) {
                resultList.add(holder.create())
                log.i("Item has been added by ${holder::class.java.simpleName}")
            } else {
                log.i("Skipping ${holder::class.java.simpleName}")
            }
        }
        log.i("Total list size: ${resultList.size}")
        return resultList
    }

    override fun showTab() {
        val modelList = collectItems()
        if (modelList.isNotEmpty()) {
            view.showItems(modelList)
        } else {
            view.showEmpty()
        }
        // Reported in both branches. For example, if only calls and mini apps are available, the
        // view gets two items and moreTabShown(2) is sent; an empty tab sends 0.
        analytics.moreTabShown(modelList.size)
    }

    companion object {

        private val log = Log.getLog(MoreTabPresenterImpl::class.java)
    }
}
