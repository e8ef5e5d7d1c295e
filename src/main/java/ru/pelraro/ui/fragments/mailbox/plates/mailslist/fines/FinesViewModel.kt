/*
 * Immutable data the fines plate renders: primary text, a one- or two-part secondary line, status,
 * amount and map flag.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.fines

import ru.pelraro.logic.content.MailPaymentsMeta

data class FinesViewModel(
    val primaryLineText: String,
    val secondaryLine: SecondaryLine,
    val paymentStatus: MailPaymentsMeta.Status,
    val amount: String,
    val isMapPresented: Boolean,
) {
    /**
     * A null secondPart means the line has only one part.
     */
    data class SecondaryLine(val firstPart: Text, val secondPart: Text? = null)

    /**
     * The defaults give empty non-car text, used as the secondary line's fallback.
     */
    data class Text(val text: String = "", val isCarNumber: Boolean = false)
}
