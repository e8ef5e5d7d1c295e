/*
 * Callbacks a target fragment implements to receive the chooser's pick or cancellation.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod

import android.os.Bundle

interface PaymentChooserListener {
    fun onPaymentMethodChosen(method: PaymentMethod, externalExtras: Bundle?)
    fun onChooserCancelled(externalExtras: Bundle?)
}
