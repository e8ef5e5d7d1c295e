/*
 * Contract behind a payment plate: the plate asks isEnabled whether to show the close button,
 * falls back to getTransactionInfo for the placeholder icon, and calls openPaymentPage when the
 * plate is closed.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta

interface BasePaymentsPlatePresenter<T> {

    fun isEnabled(): Boolean

    fun getTransactionInfo(): MailItemTransactionCategory.TransactionInfo?

    fun createPaymentInfo(meta: MailPaymentsMeta): T

    /**
     * Payment fields arrive as strings, including status and the date in seconds; threadId,
     * receiver and amount may be null.
     */
    fun submitPayment(
        messageId: String,
        threadId: String?,
        folderId: Long,
        skin: String,
        merchant: String,
        receiver: String?,
        amount: String?,
        status: String,
        paymentUrl: String,
        metaType: MailPaymentsMeta.Type,
        subject: String,
        dateInSeconds: String
    )

    fun openPaymentPage(
        messageId: String,
        threadId: String?,
        isThreadRepresentation: Boolean,
        skin: String,
        merchant: String,
        status: String
    )

    fun canPay(meta: MailPaymentsMeta, messageId: String, threadId: String?): Boolean
}
