/*
 * Hides plates offering a mark-all-as-read button unless the current mailbox profile uses HTTP
 * transport; every other plate passes.
 */
package ru.pelraro.logic.plates

import android.content.Context
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.presentation.EventsAcceptor

class TransportRule(private val mCustomPlateInfo: CustomPlateInfo) : ShowRule {

    private fun resolveTransportType(context: Context): MailboxProfile.TransportType? {
        val commonDataManager = CommonDataManager.getInstance(context)
        val mailboxContext = commonDataManager.currentContext
        // A context without a profile yields null, which is handled like any non-HTTP transport.
        return mailboxContext.profile?.transportType
    }

    // Outside of HTTP transport, plates with a "mark all as read" button are not shown
    private fun isMarkAllAsReadAvailable(context: Context, customPlateInfo: CustomPlateInfo): Boolean {
        val type = resolveTransportType(context)
        return when {
            type == MailboxProfile.TransportType.HTTP -> true
            // For example, non-HTTP with primary MARK_ALL_AS_READ gives false, and with neither
            // button marking all as read gives true.
            customPlateInfo.primaryButton?.payload?.action == CustomPlateButtonAction.MARK_ALL_AS_READ -> false
            else -> customPlateInfo.secondaryButton?.payload?.action != CustomPlateButtonAction.MARK_ALL_AS_READ
        }
    }

    override fun shouldShow(context: Context) = isMarkAllAsReadAvailable(context, mCustomPlateInfo)

    override fun accept(event: EventsAcceptor.Event) = Unit

}
