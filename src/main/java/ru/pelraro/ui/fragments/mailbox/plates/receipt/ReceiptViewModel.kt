/*
 * Immutable data that the presenter hands to ReceiptViewDelegate.show and that ReceiptView.bind
 * renders in one pass.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import androidx.annotation.StringRes

import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus

/**
 * A null or blank period or payer hides its row. A null showReceiptButtonText hides q0 in Default.
 * showExpanded picks the initial height.
 */
data class ReceiptViewModel(
    val amount: String,
    val account: String,
    val period: String?,
    val payer: String?,
    @StringRes val showReceiptButtonText: Int?,
    val paymentStatus: PlatePaymentStatus,
    val hasPaymentReceipt: Boolean,
    val showExpanded: Boolean
)
