package ru.pelraro.pin

import ru.pelraro.pin.check.CheckPinListener
import ru.pelraro.pin.check.SavePinListener

/**
 * Saves and checks the PIN off the screen's thread.
 */
interface PinResolver {
    fun savePin(pin: PinCode?, callback: SavePinListener)

    fun checkPin(pin: PinCode?, callback: CheckPinListener)
}
