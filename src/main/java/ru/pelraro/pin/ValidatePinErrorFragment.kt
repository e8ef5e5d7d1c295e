package ru.pelraro.pin

import android.os.Bundle
import android.view.View

/**
 * The validation screen after a wrong PIN: the same entry, saying the last one was wrong.
 */
open class ValidatePinErrorFragment : ValidatePinFragment() {

    override fun getFragmentTag(): String = "VALIDATE_PIN_ERROR_FRAGMENT"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitleText(ru.pelraro.Authenticator.R.string.pin_wrong_subtitle)
        getAccessibilityDelegate().announce()
    }
}
