/*
 * Passes fingerprint authentication results on to an optional FingerprintAuthListener; when no
 * listener is set, the results are dropped.
 */
package ru.pelraro.pin

import android.annotation.SuppressLint
import android.hardware.fingerprint.FingerprintManager

@SuppressLint("NewApi")
class FingerPrintAuthCallback : FingerprintManager.AuthenticationCallback() {

    private var listener: FingerprintAuthListener? = null

    fun setListener(authListener: FingerprintAuthListener?) {
        listener = authListener
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Only the lockout error is passed on; every other error code, including cancellation, is
        // ignored.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            listener?.onLockout()
        }
    }

    override fun onAuthenticationFailed() {
        listener?.onFailed()
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        listener?.onSuccess()
    }
}
