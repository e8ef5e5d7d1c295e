/*
 * Sends one "shown" analytics event per official or trusted message that scrolls into view, and an
 * "open" event when such a message's header is bound. trackScroll reads the visible range from a
 * LinearLayoutManager and passes it to onVisibleItemsChanged, which walks those positions and
 * hands qualifying messages to reportShown. processedMessageIds records the ids already reported
 * so repeated scrolls do not resend them. saveState and restoreState carry that set through a
 * Bundle.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

internal class TrustedMailsAnalyticsHandler(context: Context) : MailsListAnalytics.Handler {
    /**
     * Grows for the handler's lifetime and is replaced only by restoreState.
     */
    private val processedMessageIds = mutableSetOf<String>()
    private val analytics: MailAppAnalytics = MailAppDependencies.analytics(context)

    /**
     * end is clamped to the last adapter index. For example, a range of 5..12 with 10 items walks
     * 5..9, and a start beyond the clamp gives an empty range.
     */
    override fun onVisibleItemsChanged(start: Int, end: Int, adapter: BaseMailMessagesAdapter<*>) {
        (start..min(end, adapter.itemCount - 1)).forEach { i ->
            val mailMessage = adapter.getItemAt(i)
            if (mailMessage is MailMessage && (mailMessage.isTrustedMail || mailMessage.isOfficialMail)) {
                reportShown(mailMessage)
            }
        }
    }

    override fun onHeaderBound(holder: MailHeaderViewHolder<*, *>) {
        // Open events are not deduplicated, so each bind of a qualifying header sends one.
        when (val mail = holder.mailItem) {
            is MailMessage -> when {
                // Official is tested first, so a message flagged both official and trusted gets
                // only the official event.
                mail.isOfficialMail -> analytics.onOfficialMailOpen(mail.isOfficial, mail.mailMessageId)
                mail.isTrustedMail -> analytics.onTrustedMailOpen(mail.isBimiImportantMessage, mail.mailMessageId)
            }
            else -> {
            }
        }
    }

    override fun restoreState(bundle: Bundle) {
        // A missing key leaves the current set untouched. A present list replaces the set rather
        // than merging with it.
        bundle.getStringArrayList(KEY_PROCESSED_IDS)
            ?.let {
                processedMessageIds.clear()
                processedMessageIds.addAll(it)
            }
    }

    override fun saveState(out: Bundle) {
        out.putStringArrayList(KEY_PROCESSED_IDS, ArrayList(processedMessageIds))
    }

    private fun reportShown(mail: MailMessage) {
        if (processedMessageIds.contains(mail.mailMessageId)) {
            return
        }

        // The id is recorded before the event is sent, so each id is reported at most once while
        // the set lasts.
        processedMessageIds.add(mail.mailMessageId)

        when {
            mail.isOfficialMail -> analytics.onOfficialMailShown(mail.isOfficial, mail.mailMessageId)
            mail.isTrustedMail -> analytics.onTrustedMailShown(mail.isBimiImportantMessage, mail.mailMessageId)
            else -> {
            }
        }

    }

    fun trackScroll(recyclerView: RecyclerView, adapter: BaseMailMessagesAdapter<*>) {
        val layoutManager = recyclerView.layoutManager

        // Other layout managers yield no range, and then nothing is reported.
        val trustedVisibleRange = if (layoutManager is LinearLayoutManager) {
            Pair(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        } else {
            null
        }

        if (trustedVisibleRange != null) {
            // If either end is NO_POSITION, for example while nothing is laid out, no items are
            // reported.
            if (trustedVisibleRange.first == RecyclerView.NO_POSITION || trustedVisibleRange.second == RecyclerView.NO_POSITION) {
            } else {
                onVisibleItemsChanged(
                    trustedVisibleRange.first,
                    trustedVisibleRange.second,
                    adapter
                )
            }
        }
    }

    /**
     * This override and onClickMail only forward to the inherited behaviour.
     */
    override fun onSelectActionCancel(savedSelectedCount: Int) {
        super.onSelectActionCancel(savedSelectedCount)
    }

    override fun onClickMail(previousCheckModeCount: Int, selectionCount: Int) {
        super.onClickMail(previousCheckModeCount, selectionCount)
    }

    private companion object {
        const val KEY_PROCESSED_IDS = "MailsListAnalytics_processed_trusted_message_ids"
    }
}
