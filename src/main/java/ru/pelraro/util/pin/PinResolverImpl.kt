/*
 * Satisfies the PIN resolver by handing saving and checking of a PIN, which may be null, to the
 * data manager, with results returned through the given listeners.
 */
package ru.pelraro.util.pin

import ru.pelraro.logic.content.DataManager
import ru.pelraro.pin.PinCode
import ru.pelraro.pin.PinResolver
import ru.pelraro.pin.check.CheckPinListener
import ru.pelraro.pin.check.SavePinListener

class PinResolverImpl(private val dataManager: DataManager) : PinResolver {

    override fun savePin(pin: PinCode?, callback: SavePinListener) {
        dataManager.savePin(pin, callback)
    }

    override fun checkPin(pin: PinCode?, callback: CheckPinListener) = dataManager.checkPin(pin, callback)
}
