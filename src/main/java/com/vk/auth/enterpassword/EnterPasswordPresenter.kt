/*
 * Drives the create-password step of sign-up, holding the entered and repeated passwords and
 * deciding when the continue button is enabled. When the strong-password feature is on, debounced
 * text changes from the view trigger server complexity checks through EnterPasswordModel. In that
 * mode the INVALID and ERROR ratings keep the button disabled. When the feature is off, local
 * length and equality checks run on continue instead. Each continue is reported to the stat sender
 * as a success or a failure, and failures also go to the registration funnel.
 */
package com.vk.auth.enterpassword

import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.isAlive
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.rx.TextViewTextChangeEvent
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse.SecurityLevel
import com.vk.superapp.core.utils.VKCLogger
import com.vk.toggle.anonymous.SakFeatures
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

internal open class EnterPasswordPresenter : BaseAuthPresenter<EnterPasswordContract.View>() {

    companion object {
        private const val CHECK_PASSWORD_DEBOUNCE = 300L
    }

    private val model = EnterPasswordModel(signUpData)

    /**
     * The in-flight complexity request and the password it was started for, used to skip a
     * duplicate request and to cancel a stale one.
     */
    private var passwordCheckDisposable: Disposable? = null
    private var checkingPassword: String? = null
    /**
     * True once a network error has been shown; any successful response resets it, so a run of
     * failures shows a single message.
     */
    private var securityErrorShown = false
    private var password = signUpData.password.orEmpty()

    /**
     * Starts equal to the saved password, so when one was stored the equality check passes until
     * either field changes.
     */
    private var repeatedPassword = password

    val minPasswordLength: Int = signUpData.minPasswordLength

    val isStrongPasswordEnabled: Boolean
        get() = SakFeatures.Type.FEATURE_STRONG_PASSWORD.hasFeatureEnabled()

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.PASSWORD

    override fun attachView(view: EnterPasswordContract.View) {
        super.attachView(view)

        this.view?.updatePasswords(password, repeatedPassword)

        signUpData.signUpSid?.let { statSender.onOpenCreatePasswordScreen(it, signUpData.avatarUri != null) }
        if (isStrongPasswordEnabled) {
            // Debounce waits for 300 ms without typing, so typing "abc" quickly sends one check
            // for "abc" instead of three, and that check starts on the main thread.
            view.passwordChangeEvents()
                .debounce(CHECK_PASSWORD_DEBOUNCE, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPasswordChangeEvent(it) }
                .addTo(onDetachDisposables)
        }

        // The button starts disabled; setPassword or a good complexity rating enables it.
        view.setButtonState(false)
    }

    override fun detachView() {
        super.detachView()
        passwordCheckDisposable?.dispose()
    }

    fun setPassword(password: String) {
        // With the strong-password feature on, this always disables the button, leaving it to
        // onPasswordCheckResponse to enable it.
        view?.setButtonState(isStrongPasswordEnabled.not() && password.isNotBlank())
        this.password = password
    }

    fun getPassword() = password

    fun setRepeatedPassword(repeatedPassword: String) {
        this.repeatedPassword = repeatedPassword
    }

    fun getRepeatedPassword() = repeatedPassword

    fun onContinueClick() {
        // In strong-password mode the server rating replaces the local checks. Otherwise the
        // length check runs first, then the equality check.
        if (isStrongPasswordEnabled) {
            signUpStrategy.onPasswordEnteredInternal(password, authActionsDelegate)
            statSender.onScreenSuccess(authScreen)
        } else if (password.length < signUpModel.passwordMinLength) {
            view?.showPasswordIsTooShortError(signUpModel.passwordMinLength)
            RegistrationFunnel.onInvalidPassword()
            statSender.onScreenFail(authScreen, PasswordIsTooShortException(signUpModel.passwordMinLength))
        } else if (password != repeatedPassword) {
            view?.showPasswordsEqualityError()
            RegistrationFunnel.onInvalidPassword()
            statSender.onScreenFail(authScreen, PasswordEqualityException())
        } else {
            signUpStrategy.onPasswordEnteredInternal(password, authActionsDelegate)
            statSender.onScreenSuccess(authScreen)
        }
    }

    private fun onPasswordChangeEvent(event: TextViewTextChangeEvent) {
        checkPasswordComplexity(event.text().toString())
    }

    private fun checkPasswordComplexity(password: String) {
        // Skips a new request when the text equals the password being checked and that request is
        // still running.
        if (checkingPassword == password && passwordCheckDisposable?.isAlive() == true) return
        // An empty field shows the empty state without sending a request.
        if (password.isEmpty()) {
            view?.showPasswordComplexityEmpty()
        } else {
            // Disposing the previous request drops its response, so an older, slower check cannot
            // override the rating for newer text.
            passwordCheckDisposable?.dispose()
            checkingPassword = password
            passwordCheckDisposable =
                model.checkPassword(password).subscribe(::onPasswordCheckResponse, ::onPasswordCheckError)
        }
    }

    private fun onPasswordCheckResponse(response: AccountCheckPasswordResponse) {
        securityErrorShown = false
        when (response.securityLevel) {
            SecurityLevel.OK -> {
                view?.showPasswordComplexityOk()
            }
            SecurityLevel.NORMAL -> {
                view?.showPasswordComplexityNormal(response.securityMessage.orEmpty())
            }
            SecurityLevel.INVALID -> {
                view?.showPasswordComplexityInvalid(response.securityMessage.orEmpty())
                return
            }
            SecurityLevel.ERROR -> {
                view?.showPasswordComplexityError(response.securityMessage.orEmpty())
                return
            }
            else -> {
            }
        }
        // Reached for OK, NORMAL and any other level, because INVALID and ERROR return early and
        // keep the button disabled.
        view?.setButtonState(true)
    }

    private fun onPasswordCheckError(throwable: Throwable) {
        VKCLogger.e(throwable)

        if (!securityErrorShown) {
            // Show only first error
            view?.showNetworkError(VkAuthErrorsUtils.getDetailedError(appContext, throwable).text)
        }
        securityErrorShown = true
    }

    class PasswordIsTooShortException(minLength: Int) : IllegalStateException()
    class PasswordEqualityException : IllegalStateException()
}
