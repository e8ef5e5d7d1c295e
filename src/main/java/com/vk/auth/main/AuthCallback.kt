package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.auth.oauth.VkOAuthConnectionResult
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason

/**
 * Receives the outcomes of the sign-in and sign-up flows; registered with [AuthLib.addAuthCallback].
 * Every method has an empty default so a listener overrides only what it needs.
 */
interface AuthCallback {
    fun onAuth(authResult: AuthResult) {}
    fun onSignUp(userId: Long, signUpData: SignUpData) {}
    fun onAccessApproved(s: String) {}
    fun onAccessFlowCancel() {}
    fun onAdditionalSignUpError() {}
    fun onEmailSignUpError() {}
    fun onRestoreBannedUserError() {}
    fun onRestoreDeactivatedUserError() {}
    fun onValidatePhoneError() {}
    fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) {}
    fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) {}
    fun onCancelEnterPassword() {}
    fun onAnotherWayToLogin() {}
    fun onExternalServiceAuth(service: VkOAuthService) {}
    fun onOAuthConnectResult(result: VkOAuthConnectionResult) {}
}
