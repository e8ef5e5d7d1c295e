/*
 * Holds the inputs for a new Transaction, whose secondary constructor copies every field here and
 * adds only an id.
 */
package ru.pelraro.googlepay.model

import android.os.Bundle

data class StartTransactionRequest(
    val amountWithoutFee: String,
    val merchant: String,
    val receiver: String,
    val messageId: String,
    var subject: String,
    var dateInSeconds: String,
    val from: String,
    val requestCode: Int,
    val showFallbackOnCreditCard: Boolean,
    val externalExtras: Bundle?,
)
