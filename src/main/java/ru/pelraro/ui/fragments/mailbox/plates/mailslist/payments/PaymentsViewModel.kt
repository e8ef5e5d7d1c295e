/*
 * Display data for a payment plate, including where long primary text is cut.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import ru.pelraro.logic.content.MailPaymentsMeta

data class PaymentsViewModel(
    val primaryText: String?,
    val primaryTextEllipsize: Ellipsize,
    val buttonText: String,
    val paymentStatus: MailPaymentsMeta.Status,
    val previewImageUrl: String?,
) {
    enum class Ellipsize {
        MIDDLE,
        END,
    }
}
