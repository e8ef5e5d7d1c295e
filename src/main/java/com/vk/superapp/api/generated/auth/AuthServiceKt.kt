/*
 * Returns a stateless AuthService as an anonymous object in which each override forwards its
 * arguments unchanged and in declared order to the interface body through super. Request building
 * and parsing therefore stay in AuthService, and each call returns whatever ApiMethodCall that
 * body produces. Kotlin does not allow an override to redeclare default values, so callers still
 * get any defaults declared in AuthService. An override can only call super on a member that has a
 * body in AuthService, so each member overridden here must keep one.
 */
package com.vk.superapp.api.generated.auth

import com.vk.api.generated.apps.dto.AppsGetScopesResponseDto
import com.vk.api.generated.apps.dto.AppsGetSubAppInfoResponseDto
import com.vk.api.generated.auth.dto.AuthCheckAccessResponseDto
import com.vk.api.generated.auth.dto.AuthExchangeTokenInfoDto
import com.vk.api.generated.auth.dto.AuthGetContinuationForServiceResponseDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenInfoResponseDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.generated.auth.dto.AuthGetSilentTokensResponseDto
import com.vk.api.generated.auth.dto.AuthGetUserInfoByPhoneResponseDto
import com.vk.api.generated.auth.dto.AuthInitPasswordCheckResponseDto
import com.vk.api.generated.auth.dto.AuthSignupResponseDto
import com.vk.api.generated.auth.dto.AuthSignupSexDto
import com.vk.api.generated.auth.dto.AuthSilentProviderDto
import com.vk.api.generated.auth.dto.AuthSilentTokenDto
import com.vk.api.generated.auth.dto.AuthValidateAccountResponseDto
import com.vk.api.generated.auth.dto.AuthValidateEmailResponseDto
import com.vk.api.generated.auth.dto.AuthValidateLoginResponseDto
import com.vk.api.generated.auth.dto.AuthValidatePhoneCancelResponseDto
import com.vk.api.generated.auth.dto.AuthValidatePhoneCheckResponseDto
import com.vk.api.generated.auth.dto.AuthValidatePhoneConfirmResponseDto
import com.vk.api.generated.auth.dto.AuthValidatePhoneInfoResponseDto
import com.vk.api.generated.auth.dto.AuthValidateSuperAppTokenResponseDto
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall

/**
 * Creates an AuthService that uses the interface's default implementations.
 */
fun AuthService(): AuthService = object : AuthService {
    // All four arguments are nullable and pass through as given, null included.
    override fun authCheckAccess(
        appId: Int?,
        token: String?,
        scope: String?,
        sig: String?
    ): ApiMethodCall<AuthCheckAccessResponseDto> = super.authCheckAccess(appId, token, scope, sig)

    // phone is required, while appId, sid and signUp may be null.
    override fun authCheckPhone(
        phone: String,
        appId: Int?,
        sid: String?,
        signUp: Boolean?
    ): ApiMethodCall<BaseOkResponseDto> = super.authCheckPhone(phone, appId, sid, signUp)

    override fun authGetAppScopes(
        appId: Int?,
        token: String?,
        platform: Int?
    ): ApiMethodCall<AppsGetScopesResponseDto> = super.authGetAppScopes(appId, token, platform)

    // token, sid and redirect are all String?, so swapping any two in this forwarding call would
    // still compile but send the wrong values.
    override fun authGetContinuationForService(
        appId: Int?,
        serviceId: Int?,
        token: String?,
        sid: String?,
        redirect: String?
    ): ApiMethodCall<AuthGetContinuationForServiceResponseDto> = super.authGetContinuationForService(appId, serviceId, token, sid, redirect)

    // appId is non-null here, so callers must always supply one.
    override fun authGetCredentialsForApp(appId: Int): ApiMethodCall<AuthGetSilentTokensResponseDto> = super.authGetCredentialsForApp(appId)

    // deviceId, sid and token are adjacent required String parameters, so their order here must
    // match the interface exactly or values reach the wrong names without a compile error.
    override fun authGetCredentialsForService(
        serviceName: String,
        appId: Int,
        deviceId: String,
        sid: String,
        token: String,
        phone: String?,
        email: String?
    ): ApiMethodCall<List<AuthSilentTokenDto>> = super.authGetCredentialsForService(serviceName, appId, deviceId, sid, token, phone, email)

    // Both flags are nullable Booleans and are forwarded in the same order; swapping silent and
    // refresh would still compile.
    override fun authGetExchangeToken(
        silent: Boolean?,
        refresh: Boolean?
    ): ApiMethodCall<AuthGetExchangeTokenResponseDto> = super.authGetExchangeToken(silent, refresh)

    override fun authGetExchangeTokenInfo(
        token: String?,
        sid: String?,
        appId: Int?
    ): ApiMethodCall<AuthGetExchangeTokenInfoResponseDto> = super.authGetExchangeTokenInfo(token, sid, appId)

    // tokens is a nullable list, and null or an empty list both reach the interface body
    // unchanged.
    override fun authGetExchangeTokensInfo(
        tokens: List<String>?,
        sid: String?,
        appId: Int?
    ): ApiMethodCall<List<AuthExchangeTokenInfoDto>> = super.authGetExchangeTokensInfo(tokens, sid, appId)

    // Takes no arguments and yields a plain list of providers rather than a wrapping response DTO.
    override fun authGetSilentAuthProviders(): ApiMethodCall<List<AuthSilentProviderDto>> = super.authGetSilentAuthProviders()

    override fun authGetSubAppInfo(
        appId: Int?,
        token: String?,
        subAppId: Int?
    ): ApiMethodCall<AppsGetSubAppInfoResponseDto> = super.authGetSubAppInfo(appId, token, subAppId)

    // phone is required and silent is optional.
    override fun authGetUserInfoByPhone(
        phone: String,
        silent: Boolean?
    ): ApiMethodCall<AuthGetUserInfoByPhoneResponseDto> = super.authGetUserInfoByPhone(phone, silent)

    override fun authInitPasswordCheck(
        appId: Int?,
        token: String?
    ): ApiMethodCall<AuthInitPasswordCheckResponseDto> = super.authInitPasswordCheck(appId, token)

    // appId is the only argument and must be non-null.
    override fun authLogout(appId: Int): ApiMethodCall<BaseOkResponseDto> = super.authLogout(appId)

    // Nineteen arguments are forwarded by position, and many share the types String? or Boolean?,
    // so reordering them here would compile yet send values under the wrong names; isPasswordReset
    // is passed before isNoMarketing.
    override fun authSignup(
        appId: Int,
        firstName: String,
        lastName: String?,
        phone: String?,
        email: String?,
        login: String?,
        password: String?,
        confirm: String?,
        isAgreed: Boolean?,
        isMigrated: Boolean?,
        sex: AuthSignupSexDto?,
        referrer: String?,
        acceptsTerms: Boolean?,
        captchaSid: String?,
        captchaKey: String?,
        isSilent: Boolean?,
        deviceId: String?,
        isPasswordReset: Boolean?,
        isNoMarketing: Boolean?
    ): ApiMethodCall<AuthSignupResponseDto> = super.authSignup(appId, firstName, lastName, phone, email, login, password, confirm, isAgreed, isMigrated, sex, referrer, acceptsTerms, captchaSid, captchaKey, isSilent, deviceId, isPasswordReset, isNoMarketing)

    // login, password, isSilent and sid are all nullable and forwarded as given.
    override fun authValidateAccount(
        login: String?,
        password: String?,
        isSilent: Boolean?,
        sid: String?
    ): ApiMethodCall<AuthValidateAccountResponseDto> = super.authValidateAccount(login, password, isSilent, sid)

    override fun authValidateEmail(email: String, appId: Int): ApiMethodCall<AuthValidateEmailResponseDto> = super.authValidateEmail(email, appId)

    // All three arguments are required, and the call is typed with
    // AuthValidatePhoneConfirmResponseDto.
    override fun authValidateEmailConfirm(
        email: String,
        code: String,
        appId: Int
    ): ApiMethodCall<AuthValidatePhoneConfirmResponseDto> = super.authValidateEmailConfirm(email, code, appId)

    override fun authValidateLogin(
        login: String,
        appId: Int,
        phone: String?,
        email: String?,
        sid: String?
    ): ApiMethodCall<AuthValidateLoginResponseDto> = super.authValidateLogin(login, appId, phone, email, sid)

    // isNoMarketing comes before isPasswordReset here, the reverse of the order in authSignup, so
    // parameter lists copied between the two need care.
    override fun authValidatePhone(
        phone: String?,
        sid: String?,
        isSilent: Boolean?,
        isMigrated: Boolean?,
        appId: Int?,
        token: String?,
        signUp: Boolean?,
        isNoMarketing: Boolean?,
        isPasswordReset: Boolean?
    ): ApiMethodCall<BaseBoolIntDto> = super.authValidatePhone(phone, sid, isSilent, isMigrated, appId, token, signUp, isNoMarketing, isPasswordReset)

    // phone is required, but sid may be null.
    override fun authValidatePhoneCancel(
        phone: String,
        sid: String?
    ): ApiMethodCall<AuthValidatePhoneCancelResponseDto> = super.authValidatePhoneCancel(phone, sid)

    // isSilent is a non-null Boolean here, unlike the nullable isSilent in authValidateAccount,
    // authSignup, authValidatePhone and authValidatePhoneConfirm.
    override fun authValidatePhoneCheck(
        isSilent: Boolean,
        appId: Int?
    ): ApiMethodCall<AuthValidatePhoneCheckResponseDto> = super.authValidatePhoneCheck(isSilent, appId)

    // Only phone is required; code, credentials, email, referrer and the two flags are nullable
    // and forwarded in declared order.
    override fun authValidatePhoneConfirm(
        phone: String,
        code: String?,
        sid: String?,
        login: String?,
        password: String?,
        email: String?,
        referrer: String?,
        isSilent: Boolean?,
        isMigrated: Boolean?
    ): ApiMethodCall<AuthValidatePhoneConfirmResponseDto> = super.authValidatePhoneConfirm(phone, code, sid, login, password, email, referrer, isSilent, isMigrated)

    // Both phone and sid are required here, unlike authValidatePhoneCancel, where sid may be null.
    override fun authValidatePhoneInfo(
        phone: String,
        sid: String
    ): ApiMethodCall<AuthValidatePhoneInfoResponseDto> = super.authValidatePhoneInfo(phone, sid)

    // Both appId and token are required, and they are forwarded in the same order.
    override fun authValidateSuperAppToken(appId: Int, token: String): ApiMethodCall<AuthValidateSuperAppTokenResponseDto> = super.authValidateSuperAppToken(appId, token)
}
