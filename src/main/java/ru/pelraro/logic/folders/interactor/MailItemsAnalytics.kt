/*
 * Reports a mail list click to analytics. Search lists report only through the search result click
 * analytic. Other lists send the click name chosen by list kind, the item's folder statistic name,
 * the position as text, and date info read from the item.
 */
package ru.pelraro.logic.folders.interactor

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemDateInfoVisitor
import ru.pelraro.logic.content.MailListItemFolderIdVisitor
import ru.pelraro.ui.fragments.mailbox.SearchResultListClickAnalytic

internal class MailItemsAnalytics(private val appAnalytics: MailAppAnalytics) {
    private val folderIdVisitor = MailListItemFolderIdVisitor()
    private val dateInfoVisitor = MailListItemDateInfoVisitor()
    fun trackItemClick(item: MailListItem<*>, itemsListParams: ItemsListParams<*>, position: Int) {
        if (itemsListParams is SearchItemsParams) {
            SearchResultListClickAnalytic(itemsListParams.container, appAnalytics).reportResultClick()
            return
        }
        val clickName: String = itemsListParams.accept(ItemClickNameVisitor())
        val folderId: Long? = item.acceptVisitor(folderIdVisitor)
        // An item without a folder id is reported with the literal folder name "null".
        val folder: String = folderId?.let { MailBoxFolder.getStatisticName(it) } ?: "null"
        // Missing date info falls back to all-empty strings.
        val dateInfo: MailListDateInfo = item.acceptVisitor(dateInfoVisitor) ?: MailListDateInfo()
        appAnalytics.onMailHeaderViewHolderClick(clickName, folder, position.toString(), dateInfo)
    }

}
