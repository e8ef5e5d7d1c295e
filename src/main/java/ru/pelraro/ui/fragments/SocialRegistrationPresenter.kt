/*
 * Runs a social-account sign-up screen. If the arguments carry a signup token, it first seeds the
 * view's account data from that token. A VK login makes it pass the logins of the current valid
 * profiles to a credentials exchanger. The exchanger's outcome then leads either to authorizing an
 * existing account or to binding the social account. The interactor reports back through two
 * channels observed from construction, and those results update the view and re-apply known
 * fields. onCreate registers both external callbacks and onDestroy removes them, so the two calls
 * must bracket the screen's life.
 */
package ru.pelraro.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.bind.SocialLoginInfoHolder
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.core.VkAuthListener
import ru.pelraro.credentialsexchanger.core.VkAuthResult
import ru.pelraro.credentialsexchanger.data.network.Response
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.util.log.Log

class SocialRegistrationPresenter(
    private val interactor: SocialRegistrationInteractor,
    private val view: SocialRegistrationContract.View,
    args: Bundle,
    private val dataManager: CommonDataManager,
    private val accountManagerWrapper: AccountManagerWrapper
) : SocialRegistrationContract.Presenter {

    private val log = Log.getLog(SocialRegistrationPresenter::class.java)
    private val vkLoginCallback = VKConnectLoginCallback()
    /**
     * Each callback first hides the progress indicator that onAuth shows before starting the
     * exchange.
     */
    private val vkAuthListener = object : VkAuthListener {
        override fun onResult(result: VkAuthResult) {
            view.hideProgress()
            when (result) {
                is VkAuthResult.LoginResult -> {
                    interactor.authorizeAccount(result.mailAccount)
                }
                is VkAuthResult.GoToSignup -> {
                    // The bind token and type are stored in the shared holder before the
                    // interactor is asked to bind, and they are cleared again when the exchanger
                    // reports OnDestroyFragment.
                    SocialLoginInfoHolder.setBindState(
                        SocialLoginInfoHolder.BindState(result.bindToken, result.socialBindType)
                    )
                    interactor.bindSocialAccount(result.socialBindType)
                }
                is VkAuthResult.OnDestroyFragment -> {
                    SocialLoginInfoHolder.reset()
                }
                is VkAuthResult.GoToLogin -> {
                    // ignored
                }
            }
        }

        override fun onError(error: Response.Fail) {
            log.w("CredentialsExchanger", "onError = $error")
            view.hideProgress()
        }

        override fun onFragment(fragment: Fragment) {
            view.hideProgress()
            view.showFragment(fragment)
        }
    }

    init {
        // Arguments without "signup_token" skip field seeding entirely. A token whose
        // "known_fields" entry is missing or of another type falls back to a default-constructed
        // SocialAuthKnownFields.
        args.getString("signup_token")?.let { token ->
            val knownFields = (args.getSerializable("known_fields") as? SocialAuthKnownFields) ?: SocialAuthKnownFields()
            applyKnownFields(token, knownFields)
        }
        // Observation starts at construction, independent of the onCreate/onDestroy registration
        // of the VK callbacks.
        observeResults()
    }

    private fun observeResults() {
        interactor.regResultChannel.observe { result ->
            view.hideProgress()
            when (result) {
                is SocialRegistrationInteractor.RegResult.SuccessSignUp -> {
                    val resp = result.resp
                    view.bindSocialToken(
                        resp.signupToken,
                        resp.knownFields,
                        resp.afterSocialLogin,
                        result.type
                    )
                    // The token and fields from a successful sign-up are applied the same way as
                    // ones received through the arguments.
                    applyKnownFields(resp.signupToken, resp.knownFields)
                }
                is SocialRegistrationInteractor.RegResult.Error -> {
                    view.showError()
                }
            }
        }
        interactor.authResultChannel.observe { result ->
            when (result) {
                is SocialRegistrationInteractor.AuthResult.Success -> {
                    view.onAccountAuthorized(result.eAccount, result.resp)
                }
                is SocialRegistrationInteractor.AuthResult.Error -> {
                    view.showError()
                }
            }
        }
    }


    /**
     * The token is always stored. Hidden fields, their values and the completion signal are pushed
     * only when fieldsToHide is non-empty, so an empty list leaves any earlier fieldsToHide in
     * place.
     */
    private fun applyKnownFields(token: String, knownFields: SocialAuthKnownFields) {
        view.getAccountData().signupPrepareToken = token
        if (knownFields.fieldsToHide.isNotEmpty()) {
            view.getAccountData().fieldsToHide = knownFields.fieldsToHide
            view.setHiddenFields(knownFields.fieldsToHide)
            view.showKnownFieldValues(knownFields.fieldValues)
            view.onSocialAuthComplete()
        }
    }

    override fun onCreate() {
        VkClientAuthLib.addAuthCallback(vkLoginCallback)
        CredentialsExchanger.addVkAuthListener(vkAuthListener)
    }

    override fun onDestroy() {
        VkClientAuthLib.removeAuthCallback(vkLoginCallback)
        CredentialsExchanger.removeVkAuthListener(vkAuthListener)
    }

    private inner class VKConnectLoginCallback : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            view.showProgress()
            // Only logins of profiles that pass isValid against the account manager are kept, and
            // they are copied into an ArrayList for startAuth.
            val currentUserAccount = dataManager.listProfiles()
                .filter { it.isValid(accountManagerWrapper) }
                .map { it.login }
            CredentialsExchanger.Builder()
                .setSocialBindType(CredentialsExchanger.SocialBindType.VK)
                .build()
                .startAuth(false, true, ArrayList(currentUserAccount))

        }

        override fun onAnotherWayToLogin() {
            view.onAnotherWayToLogin()
        }
    }
}
