/*
 * Sends mailbox screen and message list events to MailAppAnalytics. Each public method launches a
 * coroutine in the injected scope on the injected dispatcher and returns right away, so the
 * analytics call happens later. Every event carries a MailListDateInfo built by buildDateInfo from
 * message timestamps. The message screen methods pick those timestamps from the header or content
 * before launching, using collectHeaderDates. The list and quick action methods pick them inside
 * the coroutine from list items, using collectItemDates, and also count relevant and unread
 * relevant items with countRelevantAndUnread. The only state kept between calls is the shared
 * dateFormat.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.annotation.VisibleForTesting
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.dependencies.DefaultDispatcher
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.utils.clearTime

/**
 * Handles action-based analytics tracking for the mailbox email fragment.
 */
class EmailsActionAnalyticsHandler @Inject constructor(
    private val analytics: MailAppAnalytics,
    private val scope: CoroutineScope,
    @param:DefaultDispatcher private val dispatcher: CoroutineDispatcher,
) {

    /**
     * The timestamp is read here, before the launch, but buildDateInfo runs inside the coroutine.
     * Day ages are therefore measured against the clock at the moment the coroutine runs. The last
     * argument is headerInfo.isNew passed as it is. With no messageContent, the priority flag is
     * false and only the header time can supply a date.
     */
    fun onMessageShowed(
        launchFromPush: Boolean,
        currentHeaderRead: Boolean,
        trustedUrlName: String,
        currentMailId: String,
        currentAccount: String,
        mailFolderCategory: String,
        mailCategory: String,
        currentMessageCategory: String,
        isAmp: Boolean,
        folderId: Long,
        coloredLabelsAsString: String,
        headerInfo: HeaderInfo,
        messageContent: MailMessageContent?,
    ) {
        // This gives a list of zero or one timestamps. A nonzero header time wins over the
        // content's millis.
        val dates = collectHeaderDates(headerInfo, messageContent?.millis)
        val isReadedLetter = headerInfo.isNew
        val isPriorityLetter = messageContent?.isRelevant ?: false
        // Fire and forget: nothing waits for the analytics call, and any failure inside it stays
        // in the coroutine, not with the caller.
        scope.launch(dispatcher) {
            analytics.onMessageShowed(
                launchFromPush,
                currentHeaderRead,
                trustedUrlName,
                currentMailId,
                currentAccount,
                mailFolderCategory,
                mailCategory,
                currentMessageCategory,
                isAmp,
                folderId,
                coloredLabelsAsString,
                buildDateInfo(dates),
                headerInfo.hasAttachments(),
                isPriorityLetter,
                isReadedLetter,
            )
        }
    }

    /**
     * Groups the dates by the number of whole days before the end of today;
     * dates 14 or more days old are counted together under "14>".
     */
    @VisibleForTesting
    fun buildDateInfo(items: List<Long>): MailListDateInfo {
        // With no timestamps, the result is a MailListDateInfo built with its defaults, and no
        // calendar work is done.
        if (items.isEmpty()) {
            return MailListDateInfo()
        }
        // Adding one day, clearing the time of day and then subtracting one second gives the last
        // second of today in the device's default time zone. Every age is measured back from that
        // moment, so any message from today has an age of 0 days.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        clearTime(calendar)
        calendar.add(Calendar.SECOND, -1)
        val tomorrow = calendar.timeInMillis
        // Sorting newest first makes the day ages never decrease along the list. That is why the
        // loop may stop at the first age of 14 or more: everything after it is at least as old.
        val sorted = items.sortedByDescending { it }
        var index = 0
        // LinkedHashMap keeps insertion order, so the keys come out from youngest to oldest. The
        // counts line up in the same order.
        val map = LinkedHashMap<String, Int>()
        while (index < sorted.size) {
            val date = sorted[index]
            val days = tomorrow - date
            // Timestamps later than the end of today give a negative difference and are clamped to
            // age 0. toDays rounds down. For example, yesterday at 08:00 is 39h59m59s before
            // 23:59:59 today, which is 1 day and gives key "1".
            val daysInMillis = if (days < 0) 0L else TimeUnit.MILLISECONDS.toDays(tomorrow - date)
            if (daysInMillis < 14) {
                val daysStr = daysInMillis.toString()
                map[daysStr] = (map[daysStr] ?: 0) + 1
            } else {
                break
            }
            index++
        }
        // index only falls short of the list size when the loop broke on an age of 14 or more. All
        // remaining items, counted from index, go into one bucket.
        if (index < sorted.size) {
            // Example: ages 0, 0, 3, 20, 30 give {"0"=2, "3"=1, "14>"=2}. That becomes days key
            // "0,3,14>" and days value "2,1,2".
            map["14>"] = sorted.size - index
        }
        // This is the date of the newest and the oldest timestamp. Because the list is sorted,
        // those are its first and last elements.
        val dates = formatDateRange(sorted)
        // The key string and the value string are parallel comma-separated lists with the same
        // length and order.
        val daysKey = map.keys.toList().joinToString(",")
        val daysValue = map.keys.map { map[it].toString() }.joinToString(",")
        return MailListDateInfo(dates, daysKey, daysValue)
    }

    /**
     * Expects timestamps sorted newest first. It formats the first and last as yyyy-MM-dd in the
     * default time zone. If both fall on the same calendar day, it returns one date, otherwise
     * "newest,oldest", for example "2020-03-05,2020-02-20". An empty list gives an empty string.
     */
    @VisibleForTesting
    fun formatDateRange(sorted: List<Long>): String {
        // buildDateInfo never passes an empty list, but this method is public and may be called
        // directly.
        if (sorted.isEmpty()) return ""
        val now = sorted.first()
        val later = sorted.last()
        val nowDate = dateFormat.format(Date(now))
        val lastDate = dateFormat.format(Date(later))
        var dates = nowDate
        // The comparison is made on the formatted strings, so two timestamps hours apart on the
        // same day count as one date.
        if (dates != lastDate) {
            dates += ",$lastDate"
        }
        return dates
    }

    /**
     * A null account is sent as an empty string. A missing messageContent gives folder id 0 and a
     * false priority flag.
     */
    fun trackMessageAction(
        account: String?,
        action: String,
        headerInfo: HeaderInfo?,
        messageContent: MailMessageContent?,
    ) {
        val dates = collectHeaderDates(headerInfo, messageContent?.millis)
        val isPriorityLetter = messageContent?.isRelevant ?: false
        val folderId = messageContent?.folderId ?: 0L
        scope.launch(dispatcher) {
            analytics.messageAction(
                action, account ?: "", buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Unlike trackMessageAction, the account and message id are passed on nullable, with no
     * substitution.
     */
    fun trackThreadMessageAction(
        action: String,
        threadEnabled: Boolean,
        messageId: String?,
        account: String?,
        headerInfo: HeaderInfo?,
        messageContent: MailMessageContent?,
    ) {
        val dates = collectHeaderDates(headerInfo, messageContent?.millis)
        val isPriorityLetter = messageContent?.isRelevant ?: false
        val folderId = messageContent?.folderId ?: 0L
        scope.launch(dispatcher) {
            analytics.messageAction(
                action,
                threadEnabled,
                messageId,
                account,
                buildDateInfo(dates),
                isPriorityLetter,
                folderId,
            )
        }
    }

    /**
     * The duration is passed through unchanged. This class does not measure it and does not check
     * its unit.
     */
    fun trackMessageLeave(
        account: String?,
        messageId: String?,
        duration: Long,
        headerInfo: HeaderInfo?,
        messageContent: MailMessageContent?,
    ) {
        val dates = collectHeaderDates(headerInfo, messageContent?.millis)
        val isPriorityLetter = messageContent?.isRelevant ?: false
        val folderId = messageContent?.folderId ?: 0L
        scope.launch(dispatcher) {
            analytics.messageLeave(
                account, messageId, duration, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Follows the same pattern as trackMessageAction: the dates are taken before the launch, and
     * the folder id and priority flag have defaults.
     */
    fun trackMessagePageChange(
        pageChangeMethod: String,
        currentMailIdOrEmpty: String,
        currentAccount: String,
        headerInfo: HeaderInfo?,
        messageContent: MailMessageContent?,
    ) {
        val dates = collectHeaderDates(headerInfo, messageContent?.millis)
        val isPriorityLetter = messageContent?.isRelevant ?: false
        val folderId = messageContent?.folderId ?: 0L
        scope.launch(dispatcher) {
            analytics.messagePageChange(
                pageChangeMethod,
                currentMailIdOrEmpty,
                currentAccount,
                buildDateInfo(dates),
                isPriorityLetter,
                folderId,
            )
        }
    }

    /**
     * selectedItems is read only when the coroutine runs, so later changes to a mutable list
     * passed in can show up in the report. selectedItemsCount comes from the caller and is not
     * checked against the list size.
     */
    fun trackCommonListMarkSpamSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        // Collecting dates and counting happen off the caller's thread. They walk the whole
        // selection twice for the counts and once for the dates.
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListMarkSpamSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Same pattern as the other selected items methods, with the caller's folder type string
     * passed on.
     */
    fun trackCommonListMoveSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        evaluateFolderType: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListMoveSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                evaluateFolderType,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Same pattern as the other selected items methods, with the type string passed on as given.
     */
    fun trackCommonListMoveToBinSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        type: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListMoveToBinSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                type,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * A null mailItem is wrapped in a one-element list and dropped by collectItemDates. The event
     * is then sent with default date info, a false priority flag and folder id 0.
     */
    fun trackQuickActionArchive(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionArchive(
                isThreadsEnabled, metaThreadFolder, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Same single-item pattern as trackQuickActionArchive; only the analytics method differs.
     */
    fun trackQuickActionDeleteThread(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionDeleteThread(
                isThreadsEnabled, metaThreadFolder, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Same single-item pattern as trackQuickActionArchive, reporting the no-spam action.
     */
    fun trackQuickActionMarkNoSpamThread(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionMarkNoSpamThread(
                isThreadsEnabled, metaThreadFolder, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Same single-item pattern as trackQuickActionArchive, reporting the spam action.
     */
    fun trackQuickActionMarkSpamThread(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionMarkSpamThread(
                isThreadsEnabled, metaThreadFolder, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Computes the priority flag and folder id inline, with the same defaults as the other quick
     * actions: false and 0.
     */
    fun trackQuickActionMarkThread(
        isThreadsEnabled: Boolean,
        isMetaThreadFolder: String,
        nameForLogger: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.quickActionMarkThread(
                isThreadsEnabled,
                isMetaThreadFolder,
                nameForLogger,
                buildDateInfo(dates),
                mailItem?.isRelevant ?: false,
                mailItem?.folderId ?: 0L,
            )
        }
    }

    /**
     * Same single-item pattern as trackQuickActionArchive, reporting a move.
     */
    fun trackQuickActionMoveThread(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionMoveThread(
                isThreadsEnabled, metaThreadFolder, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Same single-item pattern, with the caller's type string added before the date info.
     */
    fun trackQuickActionMoveToBinThread(
        isThreadsEnabled: Boolean,
        metaThreadFolder: String,
        type: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            val folderId = mailItem?.folderId ?: 0L
            analytics.quickActionMoveToBinThread(
                isThreadsEnabled, metaThreadFolder, type, buildDateInfo(dates), isPriorityLetter, folderId,
            )
        }
    }

    /**
     * Follows the selected items pattern, with the caller's evaluate string passed through.
     */
    fun trackArchiveSelectedMailsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.archiveSelectedMailsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the selected items pattern for deletion from the message list.
     */
    fun trackDeleteSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.deleteSelectedItemsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * The caller supplies count separately from selectedItems. The relevant counts come from the
     * list itself.
     */
    fun trackMarkMailsAndUnselectMessageList(
        metaThreadFolder: String,
        nameForLogger: String,
        count: Int,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.markMailsAndUnselectMessageList(
                metaThreadFolder,
                nameForLogger,
                count,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the selected items pattern for marking as not spam.
     */
    fun trackMarkNoSpamSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.markNoSpamSelectedItemsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the selected items pattern for marking as spam.
     */
    fun trackMarkSpamSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.markSpamSelectedItemsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * header.time is used directly, without the zero check in collectHeaderDates. A time of 0 is
     * about 18,000 days old, so it is counted under "14>".
     */
    fun trackMessageInThreadAction(action: String, header: HeaderInfo) {
        scope.launch(dispatcher) {
            analytics.messageInThreadAction(
                header.mailMessageId,
                action,
                header.accountName,
                buildDateInfo(listOf(header.time)),
                header.folderId,
            )
        }
    }

    /**
     * The priority flag is passed on nullable, so a missing mailItem sends null here, not false.
     * No folder id is sent; the caller's folderIdForAnalytics string goes instead.
     */
    fun trackMessageListQuickAction(
        action: String,
        isThreadsEnabled: Boolean,
        folderIdForAnalytics: String?,
        isMetaThreadFolder: String?,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            analytics.messageListQuickAction(
                action,
                isThreadsEnabled,
                folderIdForAnalytics,
                isMetaThreadFolder,
                buildDateInfo(dates),
                mailItem?.isRelevant,
            )
        }
    }

    /**
     * Unlike trackMessageListQuickAction, a missing item gives a priority flag of false, not null.
     */
    fun trackMessageListQuickActionMoveToBin(
        isThreadsEnabled: Boolean,
        folderIdForAnalytics: String?,
        isMetaThreadFolder: String?,
        type: String,
        mailItem: MailItem<*>?,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(listOf(mailItem))
            val isPriorityLetter = mailItem?.isRelevant ?: false
            analytics.messageListQuickActionMoveToBin(
                isThreadsEnabled,
                folderIdForAnalytics,
                isMetaThreadFolder,
                type,
                buildDateInfo(dates),
                isPriorityLetter,
            )
        }
    }

    /**
     * Follows the selected items pattern, with evaluate and the folder type string passed through.
     */
    fun trackMoveSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        evaluateFolderType: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.moveSelectedItemsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                evaluateFolderType,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the selected items pattern, with evaluate and the type string passed through.
     */
    fun trackMoveToBinSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        type: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.moveToBinSelectedItemsMessageList(
                selectedItemsCount,
                metaThreadFolder,
                evaluate,
                type,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the common list variant of the selected items pattern for archiving.
     */
    fun trackCommonListArchiveSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListArchiveSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the common list variant of the selected items pattern for deletion.
     */
    fun trackCommonListDeleteSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListDeleteSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * The argument order differs from the other selected items methods: nameForLogger and count
     * come before metaThreadFolder.
     */
    fun trackCommonListMarkMailsAndUnselect(
        nameForLogger: String,
        count: Int,
        metaThreadFolder: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListMarkMailsAndUnselect(
                nameForLogger,
                count,
                metaThreadFolder,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * Follows the common list variant of the selected items pattern for marking as not spam.
     */
    fun trackCommonListMarkNoSpamSelectedItems(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluatedSelectedItemsCount: String,
        selectedItems: List<MailListItem<*>>,
        folderId: Long,
    ) {
        scope.launch(dispatcher) {
            val dates = collectItemDates(selectedItems)
            val (relevantCount, unreadRelevantCount) = countRelevantAndUnread(selectedItems)
            analytics.onCommonListMarkNoSpamSelectedItems(
                selectedItemsCount,
                metaThreadFolder,
                evaluatedSelectedItemsCount,
                buildDateInfo(dates),
                relevantCount,
                unreadRelevantCount,
                folderId,
            )
        }
    }

    /**
     * This turns each item's date into epoch milliseconds. Per the existing note, MetaThread dates
     * are in seconds and are multiplied by 1000, so 86,400 becomes 86,400,000. Branches are
     * checked in order and the first type match wins. Items with a null date, or of any other
     * type, are dropped. The final filter removes zero and negative values, so the result may be
     * shorter than the input or empty.
     */
    private fun collectItemDates(selectedItems: List<MailListItem<*>?>): List<Long> {
        return selectedItems.filterNotNull().mapNotNull { item ->
            when (item) {
                // meta thread dates are stored in seconds
                is MetaThread -> item.date * 1000
                is MailThread -> item.deliveryDate
                is MailItem<*> -> item.date?.time
                else -> null
            }
        }.filter { it > 0 }
    }

    /**
     * The header time replaces the content date only when it is non-null and nonzero. For example,
     * header 0 and content 500 give [500], and both null give an empty list. The content date is
     * not checked for zero.
     */
    private fun collectHeaderDates(headerInfo: HeaderInfo?, contentDate: Long?): List<Long> {
        var date: Long? = contentDate
        if (headerInfo?.time != null && headerInfo.time != 0L) date = headerInfo.time
        return if (date == null) emptyList() else listOf(date)
    }

    /**
     * Only MailItem and MailThreadRepresentation entries are counted; other item types count
     * toward neither number. The unread relevant items are a subset of the relevant ones, so the
     * second count never exceeds the first. For example, a relevant unread mail, a relevant read
     * thread and an irrelevant unread mail give (2, 1).
     */
    private fun countRelevantAndUnread(selectedItems: List<MailListItem<*>>): Pair<Int, Int> {
        val relevantCount =
            selectedItems.filter {
                (it is MailItem<*> && it.isRelevant) ||
                    (it is MailThreadRepresentation && it.isRelevant)
            }.size
        val unreadRelevantCount =
            selectedItems.filter {
                ((it is MailItem<*> && it.isRelevant && it.isUnread) ||
                    (it is MailThreadRepresentation && it.isRelevant && it.isUnread))
            }.size
        return Pair(relevantCount, unreadRelevantCount)
    }

    /**
     * Locale.ROOT keeps the output in plain ASCII digits whatever the device language. The time
     * zone is the JVM default taken when the formatter was created.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
}
