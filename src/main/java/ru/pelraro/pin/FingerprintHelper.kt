/*
 * Starts and cancels fingerprint scans through the system FingerprintManager, and checks for
 * enrolled fingerprints. authenticate keeps the CancellationSignal it passes to the manager so
 * that cancel can stop that scan later.
 */
package ru.pelraro.pin

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import ru.pelraro.utils.safeutils.BaseRequestImpl

class FingerprintHelper {

    private var cancellationSignal: CancellationSignal? = null

    @SuppressLint("NewApi", "MissingPermission")
    fun authenticate(context: Context, authenticationCallback: FingerprintManager.AuthenticationCallback) {
        cancellationSignal = CancellationSignal()
        // No crypto object, no flags and no handler are passed; results go to
        // authenticationCallback.
        getFingerprintManager(context).authenticate(null, cancellationSignal, 0, authenticationCallback, null)
    }

    @SuppressLint("NewApi")
    fun cancel() {
        // Does nothing when no signal is stored. Clearing the field after cancelling makes a
        // second call do nothing.
        if (cancellationSignal != null) {
            cancellationSignal!!.cancel()
            cancellationSignal = null
        }
    }

    companion object {

        @SuppressLint("NewApi")
        private fun getFingerprintManager(context: Context): FingerprintManager {
            return context.getSystemService(FingerprintManager::class.java)!!
        }

        @SuppressLint("NewApi", "MissingPermission")
        @JvmStatic
        fun isHardwareSupported(context: Context): Boolean = object : BaseRequestImpl<Boolean, Context>(context) {
            override fun doRequest(v: Context): Boolean = getFingerprintManager(context).hasEnrolledFingerprints()
        }
                .onErrorReturn(false)
                .perform()
    }
}
