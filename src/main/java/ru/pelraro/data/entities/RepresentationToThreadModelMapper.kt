/*
 * Builds a ThreadModel for the given account login from a thread representation. Order data comes
 * from the linked MailThread, defaulting to 0, an empty list or "[]" when it is absent.
 */
package ru.pelraro.data.entities

object RepresentationToThreadModelMapper {

    @JvmStatic
    fun mapToThreadModel(
        representation: MailThreadRepresentation,
        login: String
    ): ThreadModel {
        // lastMessageId takes the highest last message id across all representations of the same
        // thread, skipping the trash folder and the two other listed folder ids. It falls back to
        // this representation's own id when none remain.
        return ThreadModel(
            accountName = login,
            mailThreadId = representation.mailThreadId,
            subject = representation.subject,
            folderId = representation.folderId,
            isFlagged = representation.isFlagged,
            isUnread = representation.isUnread,
            orderDeliveryDate = representation.mailThread?.deliveryDate ?: 0,
            orderUrl = representation.mailThread?.orderUrl,
            orderShopUrl = representation.mailThread?.orderShopUrl,
            orderItems = representation.mailThread?.orderItems ?: emptyList(),
            mailPaymentsMeta = representation.mailPaymentsMeta,
            eventICSMeta = representation.eventICSMeta,
            eventMLMeta = representation.eventMLMeta,
            statementStatusesMeta = representation.mailThread?.statementStatusesMeta ?: "[]",
            lastMessageId = representation.mailThread.mailThreadRepresentations
                .filter { !setOf(MailBoxFolder.trashFolderId(), 950L, 500001L).contains(it.folderId) }
                .map { it.lastMessageId }
                .maxOrNull() ?: representation.lastMessageId,
            hasSmartReply = representation.mailThread?.hasSmartReply() ?: false,
            category = representation.transactionCategory,
            goToActionMeta = representation.goToActionMeta
        )
    }
}
