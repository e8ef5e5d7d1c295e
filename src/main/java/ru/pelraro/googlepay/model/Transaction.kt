/*
 * Models one payment as a mutable data class built from a StartTransactionRequest plus an id. Its
 * fee, total and token fields start null and, being var, can be set afterwards.
 */
package ru.pelraro.googlepay.model

import android.os.Bundle

data class Transaction(
    val id: Long,
    val requestCode: Int,
    var merchant: String,
    var receiver: String,
    var messageId: String,
    var subject: String,
    var dateInSeconds: String,
    var from: String,
    var amountWithoutFee: String,
    var feeAmount: String? = null,
    var totalPrice: String? = null,
    var tokenFromGoogle: String? = null,
    val showFallbackOnCreditCard: Boolean,
    val externalExtras: Bundle?,
) {

    /**
     * Maps every StartTransactionRequest field by name. Being a data class, equals, hashCode and
     * copy use all the primary-constructor properties, including the mutable ones.
     */
    constructor(
        id: Long,
        request: StartTransactionRequest
    ) : this(
        id,
        requestCode = request.requestCode,
        merchant = request.merchant,
        receiver = request.receiver,
        messageId = request.messageId,
        subject = request.subject,
        dateInSeconds = request.dateInSeconds,
        from = request.from,
        amountWithoutFee = request.amountWithoutFee,
        showFallbackOnCreditCard = request.showFallbackOnCreditCard,
        externalExtras = request.externalExtras,
    )
}
