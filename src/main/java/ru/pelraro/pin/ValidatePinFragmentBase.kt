/*
 * Holds the shared PIN-check flow for the validation screens, with Hilt injecting the repository,
 * error reporter and validation service. checkPin subscribes to the checker's result and then
 * starts the check. onCheckPinResult then finishes with success, reports an error, or moves to an
 * error screen or the overflow screen. The count of wrong attempts is kept in memory, saved to the
 * repository in onPause and merged back in onResume.
 */
package ru.pelraro.pin

import ru.pelraro.Authenticator.R
import android.app.Activity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.pin.check.CheckPinStatus
import ru.pelraro.uikit.reporter.ErrorReporter

@AndroidEntryPoint
abstract class ValidatePinFragmentBase : Hilt_ValidatePinFragmentBase() {

    @Inject
    lateinit var dataRepository: PinDataRepository

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var pinValidationService: PinValidationService

    /**
     * Wrong PINs in a row. It resets only on success or when the lockout screen is shown.
     */
    private var failedAttempts = 0

    protected val repository: PinDataRepository
        get() = dataRepository

    private val savedAttempts: Int
        get() = repository.getFailedAttempts()

    private fun showErrorAndFail() {
        errorReporter.createBuilder()
                .setText(getString(R.string.n))
                .show()

        getAnalytics().pinEnterResultFailed()
    }

    /**
     * A null result falls into the else branch and counts as a wrong attempt. With failedAttempts
     * at 4, a fifth wrong PIN makes it 5, resets it to 0 and opens the overflow screen.
     */
    protected open fun onCheckPinResult(result: CheckPinStatus?) {
        showProgress(false)
        when (result) {
            CheckPinStatus.VALID -> {
                failedAttempts = 0
                finishWithSuccess()
            }
            CheckPinStatus.ERROR -> {
                showErrorAndFail()
            }
            else -> {
                failedAttempts++
                // Five wrong attempts in a row lead to the lockout screen
                if (failedAttempts >= 5) {
                    failedAttempts = 0
                    errorReporter.dismiss()
                    showFragment(ValidatePinOverflowErrorFragment())
                } else {
                    errorReporter.dismiss()
                    showFragment(
                        PinValidateFragmentFactory(
                            repository
                        ).createErrorFragment()
                    )
                }
            }
        }
    }

    protected fun finishWithSuccess() {
        pinValidationService.onPinValidated()
        getAnalytics().pinEnterResultSuccess()

        // RESULT_OK is set before finish so the caller sees success.
        activity?.apply {
            setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    protected fun checkPin(pin: PinCode?) {
        // The observer is attached before check starts, so the result is not missed.
        getPinChecker().getCheckResult().observe {
            onCheckPinResult(it)
        }
        getPinChecker().check(pin)
        showProgress(true)
    }

    override fun onPause() {
        super.onPause()
        saveAttempts(failedAttempts)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the larger of the two counts. In memory 2 and stored 3 gives 3, so recreating the
        // fragment cannot reset the attempts.
        failedAttempts = failedAttempts.coerceAtLeast(savedAttempts)
    }

    private fun saveAttempts(failedAttempts: Int) {
        repository.setFailedAttempts(failedAttempts)
    }

    companion object
}
