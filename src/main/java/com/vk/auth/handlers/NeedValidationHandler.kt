/*
 * Turns an auth answer that needs validation into the next verification step, chosen by its
 * validationType. APP, LIBVERIFY, PHONE, URL and PHONE_OAUTH go straight to a router screen or the
 * sign-up strategy. SMS and CALL_RESET first re-request phone validation for the answer's sid and
 * open the code-check screen from the result. The caller's CompositeDisposable holds that request,
 * so the caller owns its lifetime. cancelDialogs runs before each navigation, and showVkError
 * receives errors that are not flood errors.
 */
package com.vk.auth.handlers

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SignUpRouter
import com.vk.auth.main.SignUpStrategy
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.utils.ValidatePhoneUtils
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.utils.isFloodError
import com.vk.auth.verification.base.CodeState
import com.vk.core.extensions.addTo
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.ValidationType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

internal class NeedValidationHandler(
    private val context: Context,
    private val authMetaInfo: VkAuthMetaInfo,
    private val showVkError: ((VkAuthErrorsUtils.VkError) -> Unit)? = null,
    private val cancelDialogs: (() -> Unit)? = null,
) {
    /**
     * Read once at construction, so a handler keeps the router and strategy that were configured
     * when it was created.
     */
    private val router: SignUpRouter = AuthLib.authConfig.router
    private val strategy: SignUpStrategy = AuthLib.authConfig.strategy

    fun handleNeedValidationError(
        answer: AuthAnswer,
        authState: VkAuthState,
        disposable: CompositeDisposable,
    ) {
        val validationType = answer.validationType
        // Non-null only for SMS and CALL_RESET. It is a factory, not a value, so the timestamp is
        // taken when a consumer calls it after the network reply, not when the request starts.
        val codeStateStrategy: (() -> CodeState)? = when (validationType) {
            ValidationType.SMS -> {
                {
                    CodeState.SmsWait(
                        lastSessionResendTime = System.currentTimeMillis(),
                        resendAvailableAfterMs = CodeState.DEFAULT_DELAY
                    )
                }
            }
            ValidationType.APP -> {
                cancelDialogs?.invoke()
                router.openBaseCheck(
                    authState,
                    answer.phoneMask,
                    answer.validationSid,
                    CodeState.AppWait(System.currentTimeMillis()),
                    answer.useLoginInRestore,
                    6
                )
                null
            }
            ValidationType.CALL_RESET -> {
                {
                    CodeState.CallResetWait(
                        lastSessionResendTime = System.currentTimeMillis(),
                        resendAvailableAfterMs = CodeState.DEFAULT_DELAY
                    )
                }
            }
            ValidationType.LIBVERIFY -> {
                val login = authState.authCredentials?.username
                // With no username in the credentials, LIBVERIFY does nothing: no screen opens and
                // dialogs are not cancelled.
                if (login != null) {
                    router.openLibVerifyCheck(
                        LibverifyScreenData.Auth(
                            login = login,
                            sid = answer.validationSid,
                            externalId = answer.validationExternalId,
                            authState = authState,
                            phoneMask = answer.phoneMask
                        )
                    )
                }
                null
            }
            ValidationType.PHONE -> {
                cancelDialogs?.invoke()
                router.openEnterPhone(authState, answer.validationSid)
                null
            }
            ValidationType.URL -> {
                cancelDialogs?.invoke()
                router.openUrlCheck(authState, answer.redirectUrl)
                null
            }
            ValidationType.PHONE_OAUTH -> {
                cancelDialogs?.invoke()
                strategy.onNeedOAuthPhoneValidation(answer.validationSid, authMetaInfo)
                null
            }
            else -> null
        }

        // Only the deferred code-state types need a fresh validatePhone call; every other branch
        // has already navigated or done nothing.
        if (codeStateStrategy != null) {
            validatePhoneObservable(answer.validationSid)
                .subscribe(
                    createResultConsumer(
                        authState,
                        answer.phoneMask,
                        answer.validationSid,
                        codeStateStrategy,
                        answer.useLoginInRestore
                    ),
                    createErrorConsumer(
                        authState,
                        answer.phoneMask,
                        answer.validationSid,
                        codeStateStrategy,
                        answer.useLoginInRestore
                    )
                )
                .addTo(disposable)
        }
    }

    /**
     * Validates by sid alone, passing no phone number, and reports the outcome to the stat sender
     * when one is set.
     */
    private fun validatePhoneObservable(sid: String): Observable<VkAuthValidatePhoneResult> {
        val signUpModel = AuthLibBridge.signUpModel
        val authStatSender = AuthLibBridge.authStatSender
        return signUpModel.validatePhone(sid, null, false, signUpModel.libverifyInfo.useLibverify)
            .doOnNext { authStatSender?.onValidatePhoneSuccess() }
            .doOnError { authStatSender?.onValidatePhoneError(it) }
    }

    private fun createResultConsumer(
        authState: VkAuthState,
        phoneMask: String,
        sid: String,
        codeStateStrategy: () -> CodeState,
        isLoginAvailable: Boolean,
    ) = Consumer<VkAuthValidatePhoneResult> {
        cancelDialogs?.invoke()
        // The factory's state is passed along with the server result, and the code length comes
        // from that result.
        val codeState = ValidatePhoneUtils.getCodeState(it, codeStateStrategy())
        router.openBaseCheck(authState, phoneMask, sid, codeState, isLoginAvailable, it.codeLength)
    }

    private fun createErrorConsumer(
        authState: VkAuthState,
        phoneMask: String,
        sid: String,
        codeStateStrategy: () -> CodeState,
        isLoginAvailable: Boolean,
    ) = Consumer<Throwable> {
        // A flood error still opens the check screen with the factory's default state, omitting
        // the code length argument. Other errors go to showVkError and are dropped when it is
        // null.
        if (it is VKApiExecutionException && it.isFloodError()) {
            cancelDialogs?.invoke()
            router.openBaseCheck(authState, phoneMask, sid, codeStateStrategy(), isLoginAvailable)
        } else {
            showVkError?.invoke(VkAuthErrorsUtils.getDetailedError(context, it))
        }
    }

    companion object
}
