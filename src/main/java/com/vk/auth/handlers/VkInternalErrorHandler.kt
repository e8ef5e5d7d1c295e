/*
 * Turns known authentication exceptions into follow-up screens and reports how they end.
 * handleInternalError matches the error type and either hands phone validation to a separate
 * handler or opens a screen through the router. For each router screen it also registers a
 * one-time AuthCallback on the shared AuthLib that forwards the outcome to the caller. Each
 * callback removes itself before calling onSuccess or onError, so it reports at most once. The
 * Boolean result tells the caller whether the error was taken over.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.validation.VkBanRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.superapp.api.exceptions.AuthExceptions
import io.reactivex.rxjava3.core.Observable

/**
 * authAction is the default way to run a new authentication attempt; it goes to the phone handler
 * and is used when a call omits customAuthAction.
 */
class VkInternalErrorHandler(
    activity: FragmentActivity,
    val authAction: (authObservable: Observable<AuthResult>) -> Unit
) {

    /**
     * Built from the activity once per handler, so every screen this instance opens goes through
     * the same router.
     */
    private val extraValidationRouter: VkExtraValidationRouter = AuthLibBridge.extraValidationRouterFactory(activity)
    private val phoneValidationRequiredHandler = PhoneValidationRequiredHandler(activity, authAction)

    /**
     * Returns true for the five handled exception types and false for any other; let discards the
     * when result, so the phone handler's own return value never reaches the caller.
     * customAuthAction only affects the phone validation branch.
     */
    fun handleInternalError(
        error: Throwable,
        authMetaInfo: VkAuthMetaInfo,
        onSuccess: (AuthResult) -> Unit,
        onError: () -> Unit,
        customAuthAction: (authObservable: Observable<AuthResult>) -> Unit = authAction
    ): Boolean = when (error) {
        is AuthExceptions.PhoneValidationRequiredException -> phoneValidationRequiredHandler.onPhoneValidationRequired(error, authMetaInfo, onError, customAuthAction)

        is AuthExceptions.NeedSignUpException ->
            extraValidationRouter.openAdditionSignUp(
                VkAdditionalSignUpData(
                    signUpFields = error.signUpFields,
                    sid = error.sid,
                    signUpIncompleteFieldsModel = error.signUpIncompleteFieldsModel,
                    authMetaInfo = authMetaInfo,
                    isForceSignUp = error.isForceSignUp
                ).also {
                    // Registered while the argument is built, so the listener already exists when
                    // openAdditionSignUp runs.
                    AuthLib.addAuthCallback(object : AuthCallback {
                        // Removing itself first keeps a later AuthLib event from calling onError
                        // or onSuccess a second time.
                        override fun onAdditionalSignUpError() {
                            AuthLib.removeAuthCallback(this)
                            onError()
                        }

                        override fun onAuth(authResult: AuthResult) {
                            AuthLib.removeAuthCallback(this)
                            onSuccess(authResult)
                        }
                    })
                }
            )

        is AuthExceptions.DeactivatedUserException -> {
            // Registered before openPassport, the same order as in the other router branches.
            AuthLib.addAuthCallback(object : AuthCallback {
                override fun onAuth(authResult: AuthResult) {
                    AuthLib.removeAuthCallback(this)
                    onSuccess(authResult)
                }

                override fun onRestoreDeactivatedUserError() {
                    AuthLib.removeAuthCallback(this)
                    onError()
                }
            })
            extraValidationRouter.openPassport(VkPassportRouterInfo(error.accessToken, error.authCredentials, authMetaInfo))
        }
        is AuthExceptions.BannedUserException -> {
            AuthLib.addAuthCallback(object : AuthCallback {
                override fun onAuth(authResult: AuthResult) {
                    AuthLib.removeAuthCallback(this)
                    onSuccess(authResult)
                }

                override fun onRestoreBannedUserError() {
                    AuthLib.removeAuthCallback(this)
                    onError()
                }
            })
            // A restore error from the banned-user page ends in onError; a successful auth ends in
            // onSuccess.
            extraValidationRouter.openBannedUserPage(VkBanRouterInfo(error.banInfo, authMetaInfo))
        }

        is AuthExceptions.EmailSignUpRequiredException -> {
            // emailAdsAcceptance is read from the shared sign-up model at the moment this error is
            // handled.
            extraValidationRouter.openEnterEmail(
                VkEmailRequiredData.fromException(
                    error,
                    AuthLibBridge.signUpModel.emailAdsAcceptance,
                    authMetaInfo
                ).also {
                    AuthLib.addAuthCallback(object : AuthCallback {
                        override fun onEmailSignUpError() {
                            AuthLib.removeAuthCallback(this)
                            onError()
                        }

                        override fun onAuth(authResult: AuthResult) {
                            AuthLib.removeAuthCallback(this)
                            onSuccess(authResult)
                        }
                    })
                }
            )
        }

        else -> {
            // Returns from handleInternalError directly, skipping the let that would otherwise
            // turn the result into true.
            return false
        }
    }.let { true }
}
