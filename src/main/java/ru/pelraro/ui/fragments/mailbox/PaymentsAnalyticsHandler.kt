/*
 * Sends analytics events for mail-list plates and for opened emails that carry plates.
 * onVisibleItemsChanged walks the visible adapter positions, asks each mail view type for plate
 * info and sends one event per plate title. The set of titles already sent lives in
 * processedMessageIds, and saveState/restoreState carry it through a Bundle so events are not
 * repeated after recreation. onHeaderBound reports each plate tag found in an opened email's extra
 * container.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.os.Bundle
import kotlin.math.min
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.MailViewType
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.AbstractMailsListPaymentPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.MailsListPlatesDelegate
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches.AttachesPreviewListPlate

class PaymentsAnalyticsHandler(context: Context) : MailsListAnalytics.Handler {

    companion object {
        private const val KEY_PROCESSED_MESSAGES = "MailsListAnalytics_processed_message_ids"
    }

    private val dataManager = CommonDataManager.getInstance(context)

    private val analytics = MailAppDependencies.analytics(context)

    /**
     * Holds plate titles rather than message ids, even though the saved-state key names message
     * ids.
     */
    private val processedMessageIds = mutableSetOf<String>()

    /**
     * Reads the login from the data manager's current profile at each call, so events use
     * whichever account is current when they are sent.
     */
    private fun getAccount() = dataManager.currentContext.profile.login

    private fun sendPlateAnalytics(info : MailsListPlatesDelegate.PlateInfo) {
        // The check uses the plate title, so two messages whose plates share a title produce only
        // one event.
        if (info.title in processedMessageIds) {
            return
        }
        // The title is recorded before the event is sent. Plate types not matched below still mark
        // their title as processed.
        processedMessageIds += info.title
        when(info) {
            is AbstractMailsListPaymentPlate.PaymentPlateInfo -> {
                analytics.sendPaymentPlateAnalytics(getAccount(), info.skin, info.merchant, info.title, info.status.toString())
            }
            is AttachesPreviewListPlate.AttachesPreviewPlateInfo -> analytics.onAttachPreviewsShown(
                info.count,
                info.title,
                info.folderId,
                getAccount(),
            )
        }
    }

    override fun onVisibleItemsChanged(
        first: Int,
        last: Int,
        adapter: BaseMailMessagesAdapter<*>
    ) {
        // Clamps the range to the adapter size, e.g. last = 20 with itemCount 15 gives 14. If
        // first is past the clamped end, the loop does not run.
        val lastPosition = min(last, adapter.itemCount - 1)
        for (position in first..lastPosition) {
            val viewType = adapter.findViewType(adapter.getItemViewType(position))
            val mailItem = adapter.getItemAt(position)
            // Only mail rows count: the view type must be a MailViewType and the item a MailItem.
            if (viewType is MailViewType && mailItem is MailItem<*>) {
                viewType.getPlateInfo(mailItem.mailMessageId)?.let { info ->
                    sendPlateAnalytics(info)
                }
            }
        }
    }

    override fun onHeaderBound(holder: MailHeaderViewHolder<*, *>) {
        val extraContainer = (holder.views as MailItemViewHolderViews).extraContainer
        if (extraContainer != null) {
            // Each child tagged as a plate sends its own event. Unlike visible plates, these are
            // not deduplicated, so every bind reports again.
            for ( i in 0 until extraContainer.childCount) {
                val child = extraContainer.getChildAt(i)
                val plateTag = child.tag
                if (plateTag is MailsListPlate.Tag) {
                    val mailItem = holder.mailItem
                    if (mailItem is MailItem<*>) {
                        analytics.sendEmailWithPlateHasBeenOpened(getAccount(), plateTag.tagValue, mailItem.mailMessageId)
                    }
                }
            }
        }
    }

    override fun saveState(out: Bundle) {
        // The set is stored as an ArrayList because Bundle takes string lists, not sets.
        out.putStringArrayList(KEY_PROCESSED_MESSAGES, ArrayList(processedMessageIds))
    }

    override fun restoreState(bundle: Bundle) {
        // Existing entries are replaced only when the key is present. A bundle without it leaves
        // the current set untouched.
        bundle.getStringArrayList(KEY_PROCESSED_MESSAGES)?.let { messages ->
            processedMessageIds.clear()
            processedMessageIds.addAll(messages)
        }
    }
}
