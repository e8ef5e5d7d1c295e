/*
 * Drives both existing-profile screens. It holds the login and the current password, and decides
 * whether the login button is locked. Attaching a view seeds the password from
 * signUpData.forcedPassword and syncs the view. Later edits arrive through the password setter.
 * onLoginClick picks phone-based direct auth or username/password auth and passes the resulting
 * state to doAuth.
 */
package com.vk.auth.existingprofile

import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.RestoreReason
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.common.R
import com.vk.auth.screendata.VkExistingProfileScreenData
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import com.vk.superapp.api.states.VkAuthState

class ExistingProfilePresenter(data: VkExistingProfileScreenData) :
    BasePasswordAuthPresenter<ExistingProfileView>() {

    private val login: String = data.login
    private val askPassword: Boolean = data.askPassword
    private val authProfileInfo: VkAuthProfileInfo = data.authProfileInfo
    private val canSkipPassword: Boolean = data.canSkipPassword
    /**
     * Each assignment clears any shown error. It also locks the login button while a password is
     * asked for and the value is empty. With askPassword false, the button stays unlocked.
     */
    var password: String = ""
        set(value) {
            field = value
            view?.hideIncorrectLoginError()
            view?.setLoginButtonLocked(askPassword && password.isEmpty())
        }

    override val authScreen: AuthStatSender.Screen get() = AuthStatSender.Screen.EXISTING_PROFILE

    override fun onForgetPasswordClick() {
        authRouter.openRestore(RestoreReason.ForgetPassword(login, signUpData.signUpSid))
    }

    override fun showIncorrectLoginError() {
        view?.showIncorrectLoginError(getString(R.string.vk_auth_incorrect_login_message))
    }

    fun onLoginClick() {
        val authState: VkAuthState
        val authSource: SilentAuthSource
        RegistrationFunnel.onOpenAccount()
        val signUpSid = signUpData.signUpSid
        // isBlank treats whitespace as empty, so "  " with canSkipPassword true still takes the
        // phone route. With canSkipPassword false, a blank password is sent as it is.
        if (password.isBlank() && canSkipPassword) {
            authState = VkAuthState.forDirectAuth(signUpSid, login, true)
            authSource = SilentAuthSource.BY_PHONE
        } else {
            authState = VkAuthState.byUsernamePassword(login, password, signUpSid)
            authSource = SilentAuthSource.BY_LOGIN
        }
        // Copies the metadata, changing only authSource to tag the attempt with the route chosen
        // above.
        val initialAuthMetaInfo = signUpData.initialAuthMetaInfo.copy(
            authSource = authSource
        )
        doAuth(authState, BasePasswordPresenterAuthObserver(), initialAuthMetaInfo)
    }

    fun onNotMyAccountClick() {
        RegistrationFunnel.onNoUserAccountTap()
        // The statistics event is sent only when a sign-up session id exists.
        signUpData.signUpSid?.let {
            statSender.onNotMyAccountClick(it)
        }
        signUpStrategy.onNotMyAccountClickInternal(authProfileInfo, login, authActionsDelegate)
    }

    override fun attachView(view: ExistingProfileView) {
        super.attachView(view)
        // Assigning through the setter also hides the error and updates the lock. The lines below
        // repeat this for the case with no forced password.
        signUpData.forcedPassword?.let { password = it }
        this.view?.fillLoginAndPassword(login, password)
        this.view?.hideIncorrectLoginError()
        this.view?.setLoginButtonLocked(askPassword && password.isEmpty())
    }
}
