/*
 * Drives sign-up email confirmation. A resend asks the auth API for a new validation and keeps the
 * returned sid, and an entered code is then checked against that sid. Both requests show progress
 * and are disposed with the presenter. On confirmation, the email login and the minimum password
 * length go into the shared sign-up data holder. Resend failures are only shown to the view, while
 * code failures go to the base error handler.
 */
package com.vk.auth.verification.email

import android.content.Context
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.BaseCheckPresenter
import com.vk.auth.verification.base.CheckPresenterInfo
import com.vk.auth.verification.base.CodeState
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

internal class EmailCheckPresenter(
    val context: Context,
    initialCodeState: CodeState?,
    savedState: Bundle?,
    private var sid: String,
    info: CheckPresenterInfo
) : BaseCheckPresenter<EmailCheckContract.EmailCheckView>(initialCodeState, savedState, info),
    EmailCheckContract.EmailCheckPresenter {

    override fun onConfirmSuccess(vkAuthConfirmResponse: VkAuthConfirmResponse) {
        super.onConfirmSuccess(vkAuthConfirmResponse)
        val signUpVerificationInfo = info as? CheckPresenterInfo.SignUp
        val dataHolder = AuthLib.signUpDataHolder
        // This stays null unless info is sign-up info holding Email verification data.
        dataHolder.email = (signUpVerificationInfo?.verificationData as? VerificationScreenData.Email)?.login
        AuthLib.signUpDataHolder.minPasswordLength = vkAuthConfirmResponse.signUpParams.passwordMinLength
    }

    override fun onResendClick(isConfirmAnotherWay: Boolean) {
        super.onResendClick(isConfirmAnotherWay)

        // Each resend replaces sid with the returned value before the wait state is emitted, so
        // later codes are checked against the newest sid.
        val authObservable: Observable<CodeState.EmailWait> = superappApi.auth.validateEmail(sid)
            .doOnNext { sid = it }
            .flatMap { Observable.just(CodeState.EmailWait()) }
            .onErrorResumeNext { e ->
                // A flood error while already waiting for the email keeps the waiting state
                if (e is VKApiExecutionException && e.isFloodError() && codeState.prev() is CodeState.EmailWait) {
                    Observable.just(CodeState.EmailWait())
                } else {
                    // Any other error, or a flood error whose previous state was not email-wait,
                    // reaches handleConfirmError and is shown.
                    Observable.error(e)
                }
            }

        authObservable
            .withProgress()
            .subscribe(
                { markResendStarted() },
                { e -> handleConfirmError(e) }
            )
            .disposeOnDestroy()
    }

    override fun useCode(code: String) {
        super.useCode(code)

        val authObservable = superappApi.auth.validateEmailConfirm(sid, code)

        authObservable
            .withProgress()
            .subscribe({ response -> handleConfirmSuccess(response) }, { e -> reportConfirmError(e) })
            .disposeOnDestroy()
    }

    /**
     * Sets a fresh email-wait state, then tracks it and refreshes the view, both reading the new
     * state.
     */
    private fun markResendStarted() {
        codeState = CodeState.EmailWait()
        trackCodeState()
        updateViewByState()
    }

    private fun handleConfirmError(e: Throwable) {
        val detailedError = VkAuthErrorsUtils.getDetailedError(appContext, e)
        view?.showError(detailedError)
    }

    private fun handleConfirmSuccess(response: VkAuthConfirmResponse) {
        onConfirmSuccess(response)
    }

    /**
     * Code errors go to the base onConfirmError along with the current sid.
     */
    private fun reportConfirmError(e: Throwable) {
        onConfirmError(sid, e)
    }

}
