/*
 * Immutable data that AbandonedCartView applies in one pass; a null or blank description selects
 * the amount-only text.
 */
package ru.pelraro.ui.fragments.mailbox.plates.abandonedCart

import ru.pelraro.ui.fragments.mailbox.plates.PlatePaymentStatus

data class AbandonedCartViewModel(
    val amount: String,
    val description: String?,
    val paymentStatus: PlatePaymentStatus,
    val hasPaymentReceipt: Boolean,
    val showExpanded: Boolean)
