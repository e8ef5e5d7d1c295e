/*
 * Contract for requesting a message's payment meta and for recording that one of its payments
 * succeeded; resultChannel carries only the fact that an event occurred.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.march.channel.DataChannel

interface PaymentMetaInteractor {
    fun requestMeta(messageId: String, folderId: Long, threadId: String?)

    fun markPaymentSuccess(
            messageId: String,
            threadId: String?,
            folderId: Long?,
            type: MailPaymentsMeta.Type,
            index: Int)

    val resultChannel: DataChannel<Unit>
}
