/*
 * Contract for payment center availability and a first-use flag, where obtain asks Locator for the
 * instance registered under this interface.
 */
package ru.pelraro.logic.paymentcenter

import android.content.Context
import ru.pelraro.utils.Locator

interface PaymentCenterManager {
    fun markAsUsed()
    fun isAvailable(): Boolean
    fun hasBeenUsed(): Boolean

    companion object {

        fun obtain(context: Context): PaymentCenterManager {
            return Locator.from(context).locate(PaymentCenterManager::class.java)
        }
    }
}
