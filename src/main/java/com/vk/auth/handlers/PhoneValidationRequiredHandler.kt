/*
 * Resumes authentication after the server demands phone validation. It registers an AuthCallback
 * with AuthLib, then starts the phone validation screen. Success with an internal sid and hash
 * starts a fresh auth from that sid, and the resulting Observable goes to the auth action. A LATER
 * answer with optional silent-token data retries auth on the original state with phone validation
 * marked as skipped. Any other error calls onError.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity

import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidatePhoneInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.utils.VKCLogger

import io.reactivex.rxjava3.core.Observable

class PhoneValidationRequiredHandler(
    private val activity: FragmentActivity,
    private val authAction: (Observable<AuthResult>) -> Unit
) {

    /**
     * customAuthAction defaults to the constructor's authAction. It receives the auth Observable,
     * and this method never subscribes to it.
     */
    fun onPhoneValidationRequired(
        exception: AuthExceptions.PhoneValidationRequiredException,
        authMetaInfo: VkAuthMetaInfo,
        onError: () -> Unit,
        customAuthAction: (Observable<AuthResult>) -> Unit = authAction,
    ) {
        val appContext = activity.applicationContext
        val authState = exception.authState
        val info = VkValidatePhoneInfo.fromAuthException(exception)
        val optional = exception.optional
        val authCallback = object : AuthCallback {
            override fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {
                // The callback removes itself first, so it reacts to one validation outcome and
                // later events skip it.
                AuthLib.removeAuthCallback(this)
                if (result is VkPhoneValidationCompleteResult.Internal) {
                    val handledAuthState = VkAuthState.forPhoneActivationSid(result.sid, result.hash).apply {
                        // The new state inherits the original state's skipped steps, so those
                        // steps stay skipped in the resumed auth.
                        skippedSilentTokenSteps.addAll(authState.skippedSilentTokenSteps)
                    }
                    val handlingAuth = AuthHelper.auth(appContext, handledAuthState, authMetaInfo)
                    customAuthAction.invoke(handlingAuth)
                } else {
                    // Other result types are only logged: neither onError nor the auth action
                    // runs.
                    VKCLogger.e("Wrong result on auth.validatePhoneConfirm after phone validating on auth: there is no sid and hash")
                }
            }

            override fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {
                AuthLib.removeAuthCallback(this)
                // LATER without optional data falls through to onError, as do all other reasons.
                if (reason == VkPhoneValidationErrorReason.LATER && optional != null) {
                    // This mutates the exception's own authState, which is then reused for the
                    // retry.
                    authState.addSkippedStep(VkCheckSilentTokenStep.PHONE_VALIDATION)
                    val silentAuthInfo = SilentAuthInfoUtils.createSilentAuthInfo(
                        optional.silentToken, optional.silentTokenUuid, optional.silentTokenTtl,
                        authMetaInfo.externalOauthService
                    )
                    val handlingAuth = AuthHelper.auth(appContext, authState, silentAuthInfo, authMetaInfo)
                    customAuthAction.invoke(handlingAuth)
                } else {
                    onError()
                }
            }
        }
        // The callback is registered before verification starts, so it is already in place for
        // whatever the validation flow reports.
        AuthLib.addAuthCallback(authCallback)
        AuthLibBridge.phoneValidationManager.verifyUserPhone(activity, info, true, false)
    }
}
