/*
 * Plain PIN entry screen: it sets up its views, clears the activity's locked flag, and sends each
 * entered PIN to checkPin in the base class.
 */
package ru.pelraro.pin

import android.os.Bundle
import android.view.View
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ValidatePinFragment")
open class ValidatePinFragment : ValidatePinFragmentBase() {

    override fun getFragmentTag(): String = "VALIDATE_PIN_FRAGMENT"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // Clears the locked flag that ValidatePinOverflowErrorFragment sets while its countdown
        // runs.
        getPinActivity()?.setLocked(false)
    }

    override fun onPinEntered(pin: PinCode) {
        checkPin(pin)
    }

    companion object
}
