/*
 * Callback that receives the outcome of a PIN check as a CheckPinStatus.
 */
package ru.pelraro.pin.check

interface CheckPinListener {
    fun onPinChecked(pinStatus: CheckPinStatus)
}
