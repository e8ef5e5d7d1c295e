package com.vk.auth.ui.password.askpassword

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.client.R
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.core.extensions.addTo
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Presenter of the ask-password screen. Sign-in data ([VkAskPasswordForLoginData],
 * [VkcMigrationPasswordForLoginData]) signs in by the login and the password; token data
 * ([VkExtendPartialTokenData], [VkExtendSilentTokenData]) has the token extended by the password,
 * and the result goes to the one waiting on [askPasswordBus].
 */
internal class VkAskPasswordPresenter(
    private val ctx: Context,
    private val view: VkAskPasswordContract.View,
    private val router: VkAskPasswordContract.Router
) : VkAskPasswordContract.Presenter {

    private val disposables = CompositeDisposable()
    private var askPasswordData: VkAskPasswordData? = null
    private var resultSent = false

    /** On a token's extension, a sign-in as another user (by "not my account") is that flow's result. */
    private val newUserCallback = object : AuthCallback {
        override fun onAuth(authResult: AuthResult) {
            if (isTokenExtension()) {
                send(ValidationNewUser(authResult.uid, authResult.accessToken, authResult.expiresIn, System.currentTimeMillis()))
            }
        }
    }

    override fun onAttach() {
        AuthLib.addAuthCallback(newUserCallback)
    }

    override fun onDetach() {
        AuthLib.removeAuthCallback(newUserCallback)
        disposables.clear()
        // A screen left without a result: the flow waiting for the token hears it was cancelled.
        if (isTokenExtension() && !resultSent) {
            resultSent = true
            askPasswordBus.publishEvent(ValidationCancelled)
        }
    }

    override fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        this.askPasswordData = askPasswordData
        val user = when (askPasswordData) {
            is VkAskPasswordForLoginData -> askPasswordData.user
            is VkcMigrationPasswordForLoginData -> askPasswordData.user
            else -> null
        }
        if (user != null) {
            view.showUser(user.fullName, user.phone, user.avatar, askPasswordData is VkAskPasswordForLoginData)
        } else {
            view.hideUser()
        }
    }

    override fun onPasswordEntered(pass: String) {
        val data = askPasswordData ?: return
        view.hideError()
        view.showProgress()
        val auth = getSuperappApi().auth
        when (data) {
            is VkExtendPartialTokenData -> auth.extendPartialToken(data.partialToken, data.extendHash, pass, data.appId)
                .subscribe({ send(ValidationDone(it.accessToken, it.expiresIn, System.currentTimeMillis())) }, ::onError)
            is VkExtendSilentTokenData -> auth.extendSilentToken(data.silentToken, data.silentTokenUuid, pass)
                .subscribe({ send(ValidationNewSilent(it)) }, ::onError)
            else -> {
                val login = (data as? VkAskPasswordForLoginData)?.login.orEmpty()
                val sid = (data as? VkAskPasswordForLoginData)?.sid ?: (data as? VkcMigrationPasswordForLoginData)?.sid
                AuthHelper.auth(ctx, VkAuthState.byUsernamePassword(login, pass, sid))
                    .subscribe({ onSignedIn(it) }, ::onError)
            }
        }.addTo(disposables)
    }

    override fun onNotMyAccountClick() {
        view.showNotMyAccount()
    }

    override fun onForgotPassword() {
        router.openRestore()
    }

    override fun onEnterLoginPasswordClick() {
        router.openEnterLoginPassword()
    }

    override fun onAnotherUserClick() {
        router.openEnterLoginPassword()
    }

    override fun onSignUpClick() {
        router.openSignUp()
    }

    private fun isTokenExtension() = askPasswordData is VkExtendPartialTokenData || askPasswordData is VkExtendSilentTokenData

    private fun onSignedIn(authResult: AuthResult) {
        view.hideProgress()
        AuthLib.forEachCallback { it.onAuth(authResult) }
        router.finish()
    }

    private fun send(event: AskPasswordEvent) {
        if (resultSent) return
        resultSent = true
        view.hideProgress()
        askPasswordBus.publishEvent(event)
        router.finish()
    }

    private fun onError(e: Throwable) {
        view.hideProgress()
        // API error 15 is a wrong password; any other failure is shown as a load error.
        if (e is VKApiExecutionException && e.code == 15) {
            view.showError(ctx.getString(R.string.vk_connect_ask_password_wrong_pass))
        } else {
            view.showErrorToast(ctx.getString(R.string.vk_auth_load_network_error))
        }
    }
}
