/*
 * Drives a login-and-password screen. It holds the typed login and password, keeps the login
 * button locked until both are non-blank, and starts username/password auth through the base
 * presenter's doAuth. On the first attach it asks the credentials loader to offer saved
 * credentials. A picked credential comes back either through askUserForCredentials, which asks the
 * view to confirm it, or through onActivityResult under RESOLVING_REQUEST_CODE, and is then used
 * to authenticate. OAuth buttons are hidden while the keyboard is open and shown when it closes.
 */
package com.vk.auth.init.loginpass

import android.app.Activity
import android.content.Intent

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.oauth.VkOAuthService
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger

open class EnterLoginPasswordPresenter(private val credentialsLoader: VkCredentialsManager.Loader?) : BasePasswordAuthPresenter<LoginPassView>() {

    companion object {
        private const val RESOLVING_REQUEST_CODE = 16843
    }

    /**
     * Set after the first selector request so that later attachView calls on the same presenter
     * don't show the credentials selector again.
     */
    private var credentialsRequested = false
    var login = ""
        set(value) {
            field = value
            fillFields(false)
        }
    var password = ""
        set(value) {
            field = value
            fillFields(false)
        }

    /**
     * With loadNew true the stored values are first written into the view. In both cases the
     * button stays locked while either field is blank, e.g. login "a" with password "  " is
     * locked.
     */
    private fun fillFields(loadNew: Boolean) {
        if (loadNew) view?.fillLoginAndPassword(login, password)
        view?.setLoginButtonLocked(login.isBlank() || password.isBlank())
    }

    private fun useCredentials(credentials: VkAuthCredentials) {
        RegistrationFunnel.onSmartLockUseAgreed()
        // The fields show the saved values, but the login and password properties are not updated
        // here.
        view?.fillLoginAndPassword(credentials.username, credentials.password)
        doAuth(
                authState = VkAuthState.byUsernamePassword(
                        username = credentials.username,
                        password = credentials.password.orEmpty()
                ),
                authMeta = VkAuthMetaInfo(
                    silentAuthSource = SilentAuthSource.BY_LOGIN
                )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only this request code is consumed here, and it always returns true; every other code
        // goes to the base class.
        if (requestCode == RESOLVING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the loader is null or extracts nothing, no auth starts.
                credentialsLoader?.extractCredentialsFromActivityResult(data)?.let(::useCredentials)
            } else {
                // When the result is not OK or has no data, the keyboard is opened only if no
                // OAuth service is offered.
                RegistrationFunnel.onSmartLockUseCanceled()
                if (oauthDelegate.getAvailableOauthServices().isEmpty()) view?.showLoginKeyboard()
            }
            return true
        }
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(login, null))
        statSender.onClick(authScreen, AuthStatSender.Status.LOGIN, AuthStatSender.Element.FORGOT_PASSWORD_BUTTON)
    }

    fun onLoginClick() {
        doAuth(
                authState = VkAuthState.byUsernamePassword(login, password),
                observer = BasePasswordPresenterAuthObserver()
        )
        statSender.onClick(authScreen, AuthStatSender.Status.LOGIN, AuthStatSender.Element.LOGIN_BUTTON)
    }

    override fun attachView(view: LoginPassView) {
        super.attachView(view)

        fillFields(true)

        // The loader receives askUserForCredentials as the callback for a found credential, and an
        // error callback that logs and falls back to the keyboard.
        if (!credentialsRequested) {
            credentialsLoader?.showCredentialsSelector(RESOLVING_REQUEST_CODE, ::askUserForCredentials, {
                VKCLogger.e(it)
                if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
                    this.view?.showLoginKeyboard()
                }
            })
            credentialsRequested = true
        }

        view.setOAuthServices(oauthDelegate.getAvailableOauthServices())
        // Shows the OAuth buttons on every attach, as if the keyboard were closed.
        onKeyboardClose()
    }

    override val authScreen: AuthStatSender.Screen
        get() = AuthStatSender.Screen.LOGIN_PASSWORD

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError()
    }

    private fun askUserForCredentials(credentials: VkAuthCredentials) {
        // Any error while showing the confirmation dialog is logged and not rethrown, so the
        // screen stays as it was.
        try {
            view?.showUserConfirmCredentialDialog(
                    onConfirmAction = { useCredentials(credentials) },
                    onDenyOrCancelAction = {
                        RegistrationFunnel.onSmartLockUseCanceled()
                        if (oauthDelegate.getAvailableOauthServices().isEmpty()) {
                            view?.showLoginKeyboard()
                        }
                    }
            )
        } catch (t: Throwable) {
            VKCLogger.e(t)
        }
    }

    fun onKeyboardClose() {
        view?.setOAuthVisible(true)
    }

    fun onKeyboardOpen() {
        view?.setOAuthVisible(false)
    }

    fun onOauthClick(service: VkOAuthService) {
        AuthLibBridge.oAuthManager.handleOAuthLogin(service, appContext, null)
    }
}
