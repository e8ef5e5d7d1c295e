/*
 * Drives a password-entry screen for a login already known from FullscreenPasswordData, and signs
 * in with that login and the typed password through doAuth. Each password change re-evaluates the
 * login button from the base presenter's view. attachView fills in the subtitle, the optional
 * verify-by-phone action and any forced password. The phone path asks authModel.validatePhone for
 * a result, then hands it to ValidatePhoneRouter, which picks a phone-based or login-based
 * validation screen.
 */
package com.vk.auth.fullscreenpassword

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.init.login.ValidatePhoneRouter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState

open class FullscreenPasswordPresenter(
    private val data: FullscreenPasswordData?
) : BasePasswordAuthPresenter<FullscreenPasswordContract.View>(), FullscreenPasswordContract.Presenter {

    private val validatePhoneRouter = ValidatePhoneRouter(appContext, signUpModel, signUpRouter)

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.UNKNOWN

    /**
     * Each assignment clears the incorrect-login error and re-locks or unlocks the button; before
     * attachView the view is null, so only the field changes.
     */
    override var password: String = ""
        set(value) {
            field = value
            updateLoginButton()
        }

    override fun isContinueButtonEnabled(): Boolean = password.isNotBlank()

    override fun attachView(view: FullscreenPasswordContract.View) {
        super.attachView(view)

        // Without data there is no login to show or authenticate with, so the screen is closed,
        // but the steps below still run on the view.
        if (data != null) {
            view.updateSubtitleLogin(data.login, data.isLoginPhone)
        } else {
            view.closeScreen()
        }

        if (data?.allowVerifyByPhone == true) {
            view.showVerifyByPhone()
        }

        // A password forced by the sign-up flow is pushed into the view, which may feed back into
        // the password setter.
        signUpData.forcedPassword?.let {
            view.setPassword(it)
        }

        // Final sync, so the button state matches the password even if nothing was forced.
        updateLoginButton()
    }

    private fun updateLoginButton() {
        view?.hideIncorrectLoginError()
        view?.setLoginButtonLocked(password.isBlank())
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(data?.login, signUpData.signUpSid))
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    override fun onContinueClick() {
        // A missing login is sent as an empty string, and the meta info is copied so only
        // silentAuthSource changes to BY_LOGIN.
        doAuth(
            authState = VkAuthState.byUsernamePassword(data?.login.orEmpty(), password, signUpData.signUpSid),
            observer = getAuthObserver(),
            authMeta = signUpData.initialAuthMetaInfo.copy(
                silentAuthSource = SilentAuthSource.BY_LOGIN
            )
        )
    }

    override fun onVerifyByPhoneClicked() {
        // Without data there is no sid or login to validate, so the click is ignored.
        data ?: return
        RegistrationFunnel.onSelectAuthByPhone()

        authModel.validatePhone(
            data.sid,
            data.login.takeIf { data.isLoginPhone },
            false,
            authModel.libverifyInfo.useLibverify
        ).withProgress()
            .subscribe(
                ::onValidatePhoneResult,
                ::onValidatePhoneError
            ).disposeOnDetach()
    }

    protected open fun getAuthObserver() = BasePasswordPresenterAuthObserver()

    private fun onValidatePhoneResult(result: VkAuthValidatePhoneResult) {
        // onVerifyByPhoneClicked subscribes only after its null check, and data is a val, so it is
        // still non-null here.
        val data = data!!
        // Replaced before navigation so the next screens see the session as started by phone.
        signUpData.authMetaInfo = VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BY_PHONE)

        if (data.isLoginPhone) {
            validatePhoneRouter.openValidatePhone(data.login, result, false)
        } else {
            validatePhoneRouter.openValidatePhoneByLogin(data.login, result)
        }
    }

    private fun onValidatePhoneError(e: Throwable) {
        view?.showError(VkAuthErrorsUtils.getDetailedError(appContext, e))
    }
}
