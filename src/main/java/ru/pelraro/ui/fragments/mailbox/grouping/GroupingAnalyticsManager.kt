/*
 * Sends one analytics event the first time each date grouping header is shown in the mail list.
 * Shown groupings are kept in a set keyed by DateGroupingInfo equality. Repeated draw calls for
 * the same header therefore send nothing until clearTracked empties the set. The folder id and
 * folder name sent with each event come from the list item that carries the header.
 */
package ru.pelraro.ui.fragments.mailbox.grouping

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.content.DateGroupingInfo
import ru.pelraro.logic.content.DateGroupingType
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GroupingAnalyticsManager", logLevel = Level.D)
class GroupingAnalyticsManager(
    private val mailAnalytics: MailAppAnalytics,
) {

    private val trackedGroupings = hashSetOf<DateGroupingInfo>()

    /**
     * Called when the list's context changes, so the same headers are counted again.
     */
    fun clearTracked() {
        log.d("Cleared data after context changed")
        trackedGroupings.clear()
    }

    fun trackGroupingShown(groupingInfo: DateGroupingInfo, mailListItem: MailListItem<*>) {
        if (!trackedGroupings.contains(groupingInfo)) {
            // Mail items and meta threads carry a folder id, and a thread's id is parsed as a
            // number. -1 is used when parsing fails or the item is of another type.
            val folderId = when (mailListItem) {
                is MailItem<*> -> mailListItem.folderId
                is MetaThread -> mailListItem.folderId
                is MailThread -> mailListItem.id.toLongOrNull() ?: -1L
                else -> -1L
            }

            val folderName = MailBoxFolder.getStatisticName(folderId) ?: "custom"

            // The grouping is added before the event is sent, so a MONTH grouping with no month
            // data is marked as tracked without any event.
            trackedGroupings.add(groupingInfo)
            when (groupingInfo.dateGroupingType) {
                DateGroupingType.TODAY ->
                    mailAnalytics.messageListGroupingTodayView(
                        folderId, folderName
                    )
                DateGroupingType.YESTERDAY ->
                    mailAnalytics.messageListGroupingYesterdayView(
                        folderId, folderName
                    )
                DateGroupingType.WEEK ->
                    mailAnalytics.messageListGroupingWeekView(
                        folderId, folderName
                    )
                DateGroupingType.OLDER_THAN_WEEK ->
                    mailAnalytics.messageListGroupingOlderWeekView(
                        folderId, folderName
                    )
                DateGroupingType.MONTH -> {
                    val groupingMonth = groupingInfo.monthRepresentation
                    if (groupingMonth != null) {
                        // The month is shifted by one, so month 0 is reported as 1.
                        mailAnalytics.messageListGroupingMonthView(
                            folderId, folderName,
                            groupingMonth.month + 1, groupingMonth.year
                        )
                    }
                }
            }
            log.d("GroupingInfo handled folderId:$folderId folderName:$folderName info:$groupingInfo ${mailListItem.javaClass.name}")
        }
    }

    companion object {
        private val log = Log.getLog(GroupingAnalyticsManager::class.java)
    }
}
