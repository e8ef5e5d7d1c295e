/*
 * Gives auth flows a ready-made RxJava observer of AuthResult that does nothing on success or
 * completion. Every failure is sorted in onError by exception type into one protected hook. Each
 * hook is a no-op by default, so a subclass overrides only the cases its screen handles.
 * onNetworkError is the fallback for everything not matched. Being a DisposableObserver, an
 * instance can be disposed to stop receiving events.
 */
package com.vk.auth.base

import androidx.annotation.CallSuper
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import io.reactivex.rxjava3.observers.DisposableObserver
import java.io.IOException

/**
 * [SimpleAuthObserver] — готовая к использованию реализация [DisposableObserver] на [AuthResult],
 * которая разбирает ошибки авторизации и передаёт их в соответствующие методы:
 *
 * *[AuthExceptions.BannedUserException] — [onBan], пользователь забанен, детали бана передаются в [BanInfo]
 *
 * *[AuthExceptions.NeedValidationException] — [onNeedValidation], нужна дополнительная проверка пользователя
 *
 * *[AuthExceptions.IncorrectLoginDataException] — [onIncorrectLoginData]
 *
 * *[AuthExceptions.InvalidRequestException] — [onInvalidRequest]
 *
 * *[AuthExceptions.ExchangeTokenException] — [onInvalidExchangeToken]
 *
 * *[AuthExceptions.NeedSignUpException] — [onNeedSignUp], пользователю нужно пройти регистрацию
 *
 * *[AuthExceptions.DeactivatedUserException] — [onUserDeactivated], пользователь деактивирован
 *
 * *[AuthExceptions.ExchangeSilentTokenException] — [onNetworkError], если причина в [IOException],
 * иначе [onExchangeSilentTokenError]
 *
 * *[AuthExceptions.PhoneValidationRequiredException] — [onPhoneValidationRequired]
 *
 * *[AuthExceptions.EmailSignUpRequiredException] — [onEmailSignUpRequired]
 *
 * *[AuthExceptions.InvalidAnonymousTokenException] — [onInvalidAnonymousToken]
 *
 * *[AuthExceptions.ExpiredAnonymousTokenException] — [onExpiredAnonymousToken]
 *
 * *[AuthExceptions.InterruptAuthForUserChooseException] — игнорируется
 *
 * Остальные ошибки передаются в [onNetworkError].
 */
open class SimpleAuthObserver : DisposableObserver<AuthResult>() {

    /**
     * Subclasses that react to a successful result must call super here, which the CallSuper
     * annotation makes lint enforce; the base itself ignores the result.
     */
    @CallSuper
    override fun onNext(authResult: AuthResult) = Unit
    /**
     * Completion carries no data for auth, so nothing happens here.
     */
    override fun onComplete() = Unit

    /**
     * Each error reaches at most one hook, from the first matching `is` branch. An
     * InterruptAuthForUserChooseException returns without calling any hook, so that error is
     * silently dropped.
     */
    override fun onError(e: Throwable) {
        // Hook arguments are unpacked from the exception's own properties, so overriders get the
        // auth state, answer or sign-up fields directly rather than the exception.
        when (e) {
            is AuthExceptions.BannedUserException -> onBan(e.banInfo)
            is AuthExceptions.NeedValidationException ->
                onNeedValidation(answer = e.authAnswer, authState = e.authState)
            is AuthExceptions.IncorrectLoginDataException ->
                onIncorrectLoginData(authState = e.authState, answer = e.authAnswer)
            is AuthExceptions.InvalidRequestException ->
                onInvalidRequest(authState = e.authState, answer = e.authAnswer)
            is AuthExceptions.ExchangeTokenException ->
                onInvalidExchangeToken(authAnswer = e.authAnswer)
            is AuthExceptions.NeedSignUpException ->
                onNeedSignUp(signUpFields = e.signUpFields, sid = e.sid, signUpIncompleteFieldsModel = e.signUpIncompleteFieldsModel, isForceSignUp = e.isForceSignUp)
            is AuthExceptions.DeactivatedUserException ->
                onUserDeactivated(accessToken = e.accessToken, authCredentials = e.authCredentials)
            is AuthExceptions.ExchangeSilentTokenException -> {
                // A silent-token exchange that failed because of I/O (for example, a socket error
                // as its cause) is reported as a network problem. It passes the wrapping
                // exception, not the cause.
                if (e.cause is IOException) {
                    onNetworkError(e)
                } else {
                    // Only the message goes on; the exception's type and cause are not available
                    // to the hook.
                    onExchangeSilentTokenError(message = e.message)
                }
            }
            is AuthExceptions.PhoneValidationRequiredException -> onPhoneValidationRequired(e)
            is AuthExceptions.EmailSignUpRequiredException -> onEmailSignUpRequired(e)
            is AuthExceptions.InvalidAnonymousTokenException -> onInvalidAnonymousToken(e)
            is AuthExceptions.ExpiredAnonymousTokenException -> onExpiredAnonymousToken(e)
            is AuthExceptions.InterruptAuthForUserChooseException -> return
            else -> onNetworkError(e)
        }
    }

    /**
     * Validation hook gets the server answer plus the auth state, presumably for retrying after
     * the check.
     */
    protected open fun onNeedValidation(answer: AuthAnswer, authState: VkAuthState) = Unit
    /**
     * signUpIncompleteFieldsModel may be null; isForceSignUp is copied straight from the
     * exception.
     */
    protected open fun onNeedSignUp(signUpFields: List<SignUpField>, sid: String, signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?, isForceSignUp: Boolean) = Unit
    /**
     * Both the access token and the credentials are nullable, so an override must handle either
     * one being absent.
     */
    protected open fun onUserDeactivated(accessToken: String?, authCredentials: VkAuthCredentials?) = Unit
    protected open fun onBan(banInfo: BanInfo) = Unit
    protected open fun onExchangeSilentTokenError(message: String?) = Unit
    protected open fun onIncorrectLoginData(authState: VkAuthState, answer: AuthAnswer) = Unit
    protected open fun onInvalidRequest(authState: VkAuthState, answer: AuthAnswer) = Unit
    /**
     * Phone-validation and email-sign-up hooks receive the whole typed exception rather than
     * unpacked fields.
     */
    protected open fun onPhoneValidationRequired(exception: AuthExceptions.PhoneValidationRequiredException) = Unit
    protected open fun onEmailSignUpRequired(exception: AuthExceptions.EmailSignUpRequiredException) = Unit
    protected open fun onInvalidExchangeToken(authAnswer: AuthAnswer) = Unit
    /**
     * Anonymous-token hooks receive the exception as a plain Throwable.
     */
    protected open fun onInvalidAnonymousToken(e: Throwable) = Unit
    protected open fun onExpiredAnonymousToken(e: Throwable) = Unit
    /**
     * Catches every error with no dedicated branch as well as I/O-caused silent-token failures, so
     * it is not limited to connectivity errors.
     */
    protected open fun onNetworkError(e: Throwable) = Unit
}
