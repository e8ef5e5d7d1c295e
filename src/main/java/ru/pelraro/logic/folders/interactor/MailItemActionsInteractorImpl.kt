/*
 * Handles opening a clicked list item. It builds header info for the item from the list params,
 * reports the click to analytics, then hands the header info to the open action. Both helpers are
 * created once in init and reused.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.OpenItemAction
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "MailItemActionsInteractorImpl")
class MailItemActionsInteractorImpl(analytics: MailAppAnalytics) : Interactor(), MailItemActionsInteractor {
    private val itemsAnalytics: MailItemsAnalytics
    private val headerInfoBuilder: ItemHeaderInfoBuilder

    override fun openItem(
        item: MailListItem<*>,
        position: Int,
        itemsListParams: ItemsListParams<*>,
        openItemAction: OpenItemAction
    ) {
        log.d("Open mail list item " + item.id)
        val info: HeaderInfo? = headerInfoBuilder.buildHeaderInfo(item, itemsListParams)
        // An item with no header info, such as a thread in a search list, is logged and is neither
        // tracked nor opened.
        if (info == null) {
            log.w("Unable to open item " + item.id + ": header info is null")
            return
        }
        itemsAnalytics.trackItemClick(item, itemsListParams, position)
        openItemAction.openItem(info)
    }



    companion object {
        private val log = Log.getLog(
            MailItemActionsInteractorImpl::class.java
        )
    }

    init {
        itemsAnalytics = MailItemsAnalytics(analytics)
        headerInfoBuilder = ItemHeaderInfoBuilder()
    }
}
