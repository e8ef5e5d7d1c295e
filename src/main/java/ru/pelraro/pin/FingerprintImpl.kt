package ru.pelraro.pin

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast

/**
 * Unlocks a PIN screen with the fingerprint when the device has one enrolled and the permission is
 * granted; the fingerprint view shows only then.
 */
class FingerprintImpl {

    private val helper = FingerprintHelper()
    private val callback = FingerPrintAuthCallback()
    private var fingerprintView: View? = null
    private var listening = false

    fun setListener(listener: FingerprintAuthListener?) {
        callback.setListener(listener)
    }

    fun setFingerprintView(view: View?) {
        fingerprintView = view
        view?.visibility = View.GONE
    }

    fun startListening(activity: Activity) {
        if (listening || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        if (activity.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.USE_FINGERPRINT), PERMISSION_REQUEST)
            return
        }
        if (FingerprintHelper.isHardwareSupported(activity)) {
            helper.authenticate(activity, callback)
            listening = true
            fingerprintView?.visibility = View.VISIBLE
        }
    }

    fun stopListening() {
        helper.cancel()
        listening = false
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startListening(activity)
        }
    }

    fun showFailure(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Too many failed fingerprints: the sensor is off for now and the PIN stays the way in.
     */
    fun handleLockout(activity: Activity) {
        stopListening()
        fingerprintView?.visibility = View.GONE
        Toast.makeText(activity, ru.pelraro.Authenticator.R.string.fingerprint_lockout, Toast.LENGTH_LONG).show()
    }

    private companion object {
        const val PERMISSION_REQUEST = 4304
    }
}
