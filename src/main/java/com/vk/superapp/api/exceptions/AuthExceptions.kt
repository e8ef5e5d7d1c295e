package com.vk.superapp.api.exceptions

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel

/** The ways signing in can stop short of a token, each with what the next screen needs. */
object AuthExceptions {

    open class AuthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

    class UnknownException(message: String? = null) : AuthException(message)

    class BannedUserException(val banInfo: BanInfo) : AuthException("User is banned")

    class DeactivatedUserException(
        val accessToken: String?,
        val authCredentials: VkAuthCredentials?
    ) : AuthException("User is deactivated")

    class EmailSignUpRequiredException(
        val showAds: Boolean,
        val adsIsChecked: Boolean,
        val accessToken: String = "",
        val username: String? = null,
        val domain: String? = null,
        val domains: List<String>? = null
    ) : AuthException("Email sign-up required")

    class ExchangeSilentTokenException(
        val silentTokenWasUsed: Boolean,
        message: String?,
        cause: Throwable?
    ) : AuthException(message, cause)

    class ExchangeTokenException(val authAnswer: AuthAnswer) : AuthException("Exchange token failed")

    class ExpiredAnonymousTokenException : AuthException("Anonymous token expired")

    class InvalidAnonymousTokenException : AuthException("Anonymous token invalid")

    class IncorrectLoginDataException(
        val authState: VkAuthState,
        val authAnswer: AuthAnswer
    ) : AuthException("Incorrect login data")

    class InvalidRequestException(
        val authState: VkAuthState,
        val authAnswer: AuthAnswer,
        message: String? = null
    ) : AuthException(message)

    class InterruptAuthForUserChooseException : AuthException("The user chooses an account")

    class NeedCheckSilentTokenException(
        val authState: VkAuthState,
        val authAnswer: AuthAnswer
    ) : AuthException("Silent token must be checked")

    class NeedSignUpException(
        val signUpFields: List<SignUpField>,
        val sid: String,
        val signUpIncompleteFieldsModel: SignUpIncompleteFieldsModel?,
        val isForceSignUp: Boolean
    ) : AuthException("Sign-up required")

    class NeedSilentAuthException(
        val silentToken: String,
        val silentTokenUuid: String,
        val silentTokenTimeout: Long,
        val authCredentials: VkAuthCredentials?
    ) : AuthException("Silent auth required")

    class NeedValidationException(
        val authState: VkAuthState,
        val authAnswer: AuthAnswer
    ) : AuthException("Validation required")

    class PhoneValidationRequiredException(
        val authState: VkAuthState,
        val phone: String,
        val sid: String,
        val instant: Boolean,
        val optional: Optional? = null
    ) : AuthException("Phone validation required") {

        /** Given when the validation may be put off: the silent token the sign-in goes on with then. */
        class Optional(val silentToken: String, val silentTokenUuid: String, val silentTokenTtl: Int)
    }
}
