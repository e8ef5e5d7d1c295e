/*
 * Runs a password check screen. initFlow keeps the sat token, shows the user at once and asks the
 * account API which flow applies; handleInitResponse then either reveals the password input or
 * hands the same token to the SMS check screen. onPasswordEntered sends the password with the
 * stored token: on success the returned token goes to client callbacks, on failure an error text
 * is shown. Every subscription goes into one CompositeDisposable that dispose cancels, and
 * initFlow must run first, since satToken is null until it does.
 */
package com.vk.auth.ui.password.accesscheck

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.client.R
import com.vk.auth.delegates.checkaccess.VkCheckAccessRouter
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckResponse
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class PasswordCheckPresenter(
    private val context: Context,
    private val view: PasswordCheckContract.View
) : PasswordCheckContract.Presenter {

    private val router = VkCheckAccessRouter(context)
    /**
     * Once disposed, RxJava's CompositeDisposable disposes any subscription added later at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set once by initFlow and reused for the SMS handoff and every checkAccess call.
     */
    private var satToken: String? = null

    override fun dispose() {
        disposables.dispose()
    }

    override fun initFlow(checkPasswordData: PasswordCheckInitStructure) {
        satToken = checkPasswordData.satToken
        view.showUser(checkPasswordData.userName, checkPasswordData.maskedPhone, checkPasswordData.userAvatarLink)
        getSuperappApi()
            .account
            .initPasswordCheck(satToken)
            .subscribe(
                ::handleInitResponse,
                ::handleInitError
            )
            .addTo(disposables)
    }

    override fun onPasswordEntered(pass: String) {
        getSuperappApi()
            .account
            .checkAccess(null, pass, satToken)
            .subscribe(
                ::handleCheckAccessSuccess,
                ::handleCheckError
            )
            .addTo(disposables)
    }

    private fun handleInitResponse(response: InitPasswordCheckResponse) {
        // Flow values other than PASSWORD and SMS_CODE leave the screen unchanged.
        when (response.flow) {
            InitPasswordCheckResponse.Flow.PASSWORD -> view.showContent()
            InitPasswordCheckResponse.Flow.SMS_CODE -> {
                view.screenSucceed()
                // The screen is marked succeeded before the SMS check screen opens with the same
                // token.
                router.openCheckAccessScreen(satToken)
            }
            else -> Unit
        }
    }

    private fun handleInitError(e: Throwable) {
        // Shown for every init failure, whatever the error type.
        view.showErrorAndRetryButton()
    }

    private fun handleCheckAccessSuccess(response: CheckAccessResponse) {
        view.screenSucceed()
        VkClientAuthLib.forEachClientCallback { it.onAccessApproved(response.token) }
    }

    private fun handleCheckError(e: Throwable) {
        // Example: an API error with code 15 shows the wrong-password text, while code 14 or an
        // IOException shows the network-error text.
        if (e is VKApiExecutionException && e.code == 15) {
            val errorText = context.getString(R.string.vk_connect_ask_password_wrong_pass)
            view.showError(errorText)
        } else {
            val errorText = context.getString(R.string.vk_auth_load_network_error)
            view.showError(errorText)
        }
    }
}
