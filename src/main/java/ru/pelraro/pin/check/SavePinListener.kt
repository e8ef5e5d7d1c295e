/*
 * Callback with no arguments, invoked when saving a PIN completes.
 */
package ru.pelraro.pin.check

interface SavePinListener {
    fun onCompleted()
}
