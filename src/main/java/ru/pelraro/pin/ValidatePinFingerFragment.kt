/*
 * Adds fingerprint unlocking to the normal PIN entry screen, with the same FingerprintImpl wiring
 * as the error variant. The listener is bound between attach and detach, and listening runs
 * between resume and pause. A successful scan finishes the screen the same way a valid PIN does. A
 * failed scan shows a message through FingerprintImpl and records a failed-entry analytics event.
 */
package ru.pelraro.pin

import ru.pelraro.Authenticator.R
import android.content.Context
import android.os.Bundle
import android.view.View
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ValidatePinFingerFragment")
class ValidatePinFingerFragment : ValidatePinFragment(), FingerprintAuthListener {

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
        // R.id.n is resolved from the new view, so the indicator is set before listening begins in
        // onResume.
        fingerprintImpl.setFingerprintView(view.findViewById(R.id.n))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        fingerprintImpl.onRequestPermissionsResult(requireActivity(), requestCode, permissions, grantResults)
    }

    override fun onSuccess() {
        finishWithSuccess()
    }

    override fun onFailed() {
        errorReporter.dismiss()
        // Unlike the error variant, requireActivity is called directly and throws
        // IllegalStateException if a callback arrives after detach.
        fingerprintImpl.showFailure(requireActivity(), resources.getString(R.string.l))
        getAnalytics().pinEnterActionFailed()
    }

    override fun onLockout() {
        errorReporter.dismiss()
        fingerprintImpl.handleLockout(requireActivity())
    }

}
