/*
 * Shows and hides errors on an optional TextInputLayout. When the layout is null, every call does
 * nothing.
 */
package ru.pelraro.ui.auth

import com.google.android.material.textfield.TextInputLayout
import ru.pelraro.auth.ErrorDelegate
import ru.pelraro.auth.LoginAccessibilityDelegate

class LeelooErrorDelegate(private val inputLayout: TextInputLayout?) : ErrorDelegate {

    init {
        // Runs once, when the delegate is built, so the accessible hint is in place before any
        // error is shown.
        LoginAccessibilityDelegate().applyAccessibleHint(inputLayout)
    }

    override fun hideError() {
        inputLayout?.error = null
        inputLayout?.isErrorEnabled = false
    }

    override fun showError(error: String?) {
        // Clearing the error first makes the new text apply even when it matches the old one.
        inputLayout?.error = null
        inputLayout?.isErrorEnabled = true
        inputLayout?.error = error
    }
}
