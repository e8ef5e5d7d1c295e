/*
 * Adds fingerprint unlocking to the PIN error screen by handing the sensor work to a
 * FingerprintImpl that this fragment owns. The fragment registers itself as the listener on attach
 * and clears it on detach. Listening starts in onResume and stops in onPause. FingerprintImpl
 * reports back through onSuccess, onFailed and onLockout. Both failure paths first dismiss any
 * message that errorReporter is showing.
 */
package ru.pelraro.pin

import ru.pelraro.Authenticator.R
import android.content.Context
import android.os.Bundle
import android.view.View
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ValidatePinFingerErrorFragment")
class ValidatePinFingerErrorFragment : ValidatePinErrorFragment(), FingerprintAuthListener {

    private val fingerprintImpl = FingerprintImpl()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fingerprintImpl.setListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        fingerprintImpl.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        fingerprintImpl.startListening(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        fingerprintImpl.stopListening()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fingerprint indicator is looked up in the view just inflated, so it exists before
        // onResume starts listening.
        fingerprintImpl.setFingerprintView(view.findViewById(R.id.n))
    }

    /**
     * Permission results go only to FingerprintImpl, which decides whether listening can go on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        fingerprintImpl.onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
    }

    override fun onSuccess() {
        finishWithSuccess()
    }

    override fun onFailed() {
        errorReporter.dismiss()
        // Inside apply, this is the activity, so resources must be qualified with the fragment;
        // nothing runs once the fragment is detached.
        activity?.apply {
            fingerprintImpl.showFailure(this, this@ValidatePinFingerErrorFragment.resources.getString(R.string.l))
        }
        getAnalytics().pinEnterActionFailed()
    }

    override fun onLockout() {
        errorReporter.dismiss()
        activity?.apply {
            // requireActivity cannot throw here because the enclosing activity?.apply already
            // checked that an activity is attached.
            fingerprintImpl.handleLockout(this@ValidatePinFingerErrorFragment.requireActivity())
        }
    }
}
