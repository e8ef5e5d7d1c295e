/*
 * Two payment options the chooser can report to its target fragment.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod

enum class PaymentMethod {
    GOOGLE_PAY, CARD
}
