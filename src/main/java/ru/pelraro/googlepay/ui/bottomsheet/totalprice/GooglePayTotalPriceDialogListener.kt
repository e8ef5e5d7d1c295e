/*
 * Callbacks the total-price dialog sends to its target fragment.
 */
package ru.pelraro.googlepay.ui.bottomsheet.totalprice

import android.os.Bundle

interface GooglePayTotalPriceDialogListener {
    fun onPaymentConfirmed(externalExtras: Bundle?)
    fun onDialogCancelled()
    fun onPayWithCardRequested()
}
