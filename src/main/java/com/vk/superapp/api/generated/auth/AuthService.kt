package com.vk.superapp.api.generated.auth

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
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
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto
import java.lang.reflect.Type

/**
 * The sign-in methods of the API ("auth.*"). Each call carries its method name, its parameters
 * (nullable ones only when given) and a parser of the "response" field.
 */
interface AuthService {

    fun authCheckAccess(
        appId: Int? = null,
        token: String? = null,
        scope: String? = null,
        sig: String? = null
    ): ApiMethodCall<AuthCheckAccessResponseDto> {
        val call = InternalApiMethodCall<AuthCheckAccessResponseDto>("auth.checkAccess") { it.parseResponse(AuthCheckAccessResponseDto::class.java) }
        appId?.let { call.addParam("app_id", it) }
        token?.let { call.addParam("token", it) }
        scope?.let { call.addParam("scope", it) }
        sig?.let { call.addParam("sig", it) }
        return call
    }

    fun authCheckPhone(
        phone: String,
        appId: Int? = null,
        sid: String? = null,
        signUp: Boolean? = null
    ): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>("auth.checkPhone") { it.parseResponse(BaseOkResponseDto::class.java) }
        call.addParam("phone", phone)
        appId?.let { call.addParam("app_id", it) }
        sid?.let { call.addParam("sid", it) }
        signUp?.let { call.addParam("sign_up", it) }
        return call
    }

    fun authGetAppScopes(
        appId: Int? = null,
        token: String? = null,
        platform: Int? = null
    ): ApiMethodCall<AppsGetScopesResponseDto> {
        val call = InternalApiMethodCall<AppsGetScopesResponseDto>("auth.getAppScopes") { it.parseResponse(AppsGetScopesResponseDto::class.java) }
        appId?.let { call.addParam("app_id", it) }
        token?.let { call.addParam("token", it) }
        platform?.let { call.addParam("platform", it) }
        return call
    }

    fun authGetContinuationForService(
        appId: Int? = null,
        serviceId: Int? = null,
        token: String? = null,
        sid: String? = null,
        redirect: String? = null
    ): ApiMethodCall<AuthGetContinuationForServiceResponseDto> {
        val call = InternalApiMethodCall<AuthGetContinuationForServiceResponseDto>("auth.getContinuationForService") { it.parseResponse(AuthGetContinuationForServiceResponseDto::class.java) }
        appId?.let { call.addParam("app_id", it) }
        serviceId?.let { call.addParam("service_id", it) }
        token?.let { call.addParam("token", it) }
        sid?.let { call.addParam("sid", it) }
        redirect?.let { call.addParam("redirect", it) }
        return call
    }

    fun authGetCredentialsForApp(
        appId: Int
    ): ApiMethodCall<AuthGetSilentTokensResponseDto> {
        val call = InternalApiMethodCall<AuthGetSilentTokensResponseDto>("auth.getCredentialsForApp") { it.parseResponse(AuthGetSilentTokensResponseDto::class.java) }
        call.addParam("app_id", appId)
        return call
    }

    fun authGetCredentialsForService(
        serviceName: String,
        appId: Int,
        deviceId: String,
        sid: String,
        token: String,
        phone: String? = null,
        email: String? = null
    ): ApiMethodCall<List<AuthSilentTokenDto>> {
        val call = InternalApiMethodCall<List<AuthSilentTokenDto>>("auth.getCredentialsForService") { it.parseResponse(TypeToken.getParameterized(List::class.java, AuthSilentTokenDto::class.java).type) }
        call.addParam("service_name", serviceName)
        call.addParam("app_id", appId)
        call.addParam("device_id", deviceId)
        call.addParam("sid", sid)
        call.addParam("token", token)
        phone?.let { call.addParam("phone", it) }
        email?.let { call.addParam("email", it) }
        return call
    }

    fun authGetExchangeToken(
        silent: Boolean? = null,
        refresh: Boolean? = null
    ): ApiMethodCall<AuthGetExchangeTokenResponseDto> {
        val call = InternalApiMethodCall<AuthGetExchangeTokenResponseDto>("auth.getExchangeToken") { it.parseResponse(AuthGetExchangeTokenResponseDto::class.java) }
        silent?.let { call.addParam("silent", it) }
        refresh?.let { call.addParam("refresh", it) }
        return call
    }

    fun authGetExchangeTokenInfo(
        token: String? = null,
        sid: String? = null,
        appId: Int? = null
    ): ApiMethodCall<AuthGetExchangeTokenInfoResponseDto> {
        val call = InternalApiMethodCall<AuthGetExchangeTokenInfoResponseDto>("auth.getExchangeTokenInfo") { it.parseResponse(AuthGetExchangeTokenInfoResponseDto::class.java) }
        token?.let { call.addParam("token", it) }
        sid?.let { call.addParam("sid", it) }
        appId?.let { call.addParam("app_id", it) }
        return call
    }

    fun authGetExchangeTokensInfo(
        tokens: List<String>? = null,
        sid: String? = null,
        appId: Int? = null
    ): ApiMethodCall<List<AuthExchangeTokenInfoDto>> {
        val call = InternalApiMethodCall<List<AuthExchangeTokenInfoDto>>("auth.getExchangeTokensInfo") { it.parseResponse(TypeToken.getParameterized(List::class.java, AuthExchangeTokenInfoDto::class.java).type) }
        tokens?.let { call.addParam("tokens", it) }
        sid?.let { call.addParam("sid", it) }
        appId?.let { call.addParam("app_id", it) }
        return call
    }

    fun authGetSilentAuthProviders(): ApiMethodCall<List<AuthSilentProviderDto>> {
        val call = InternalApiMethodCall<List<AuthSilentProviderDto>>("auth.getSilentAuthProviders") { it.parseResponse(TypeToken.getParameterized(List::class.java, AuthSilentProviderDto::class.java).type) }
        return call
    }

    fun authGetSubAppInfo(
        appId: Int? = null,
        token: String? = null,
        subAppId: Int? = null
    ): ApiMethodCall<AppsGetSubAppInfoResponseDto> {
        val call = InternalApiMethodCall<AppsGetSubAppInfoResponseDto>("auth.getSubAppInfo") { it.parseResponse(AppsGetSubAppInfoResponseDto::class.java) }
        appId?.let { call.addParam("app_id", it) }
        token?.let { call.addParam("token", it) }
        subAppId?.let { call.addParam("sub_app_id", it) }
        return call
    }

    fun authGetUserInfoByPhone(
        phone: String,
        silent: Boolean? = null
    ): ApiMethodCall<AuthGetUserInfoByPhoneResponseDto> {
        val call = InternalApiMethodCall<AuthGetUserInfoByPhoneResponseDto>("auth.getUserInfoByPhone") { it.parseResponse(AuthGetUserInfoByPhoneResponseDto::class.java) }
        call.addParam("phone", phone)
        silent?.let { call.addParam("silent", it) }
        return call
    }

    fun authInitPasswordCheck(
        appId: Int? = null,
        token: String? = null
    ): ApiMethodCall<AuthInitPasswordCheckResponseDto> {
        val call = InternalApiMethodCall<AuthInitPasswordCheckResponseDto>("auth.initPasswordCheck") { it.parseResponse(AuthInitPasswordCheckResponseDto::class.java) }
        appId?.let { call.addParam("app_id", it) }
        token?.let { call.addParam("token", it) }
        return call
    }

    fun authLogout(
        appId: Int
    ): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>("auth.logout") { it.parseResponse(BaseOkResponseDto::class.java) }
        call.addParam("app_id", appId)
        return call
    }

    fun authSignup(
        appId: Int,
        firstName: String,
        lastName: String? = null,
        phone: String? = null,
        email: String? = null,
        login: String? = null,
        password: String? = null,
        confirm: String? = null,
        isAgreed: Boolean? = null,
        isMigrated: Boolean? = null,
        sex: AuthSignupSexDto? = null,
        referrer: String? = null,
        acceptsTerms: Boolean? = null,
        captchaSid: String? = null,
        captchaKey: String? = null,
        isSilent: Boolean? = null,
        deviceId: String? = null,
        isPasswordReset: Boolean? = null,
        isNoMarketing: Boolean? = null
    ): ApiMethodCall<AuthSignupResponseDto> {
        val call = InternalApiMethodCall<AuthSignupResponseDto>("auth.signup") { it.parseResponse(AuthSignupResponseDto::class.java) }
        call.addParam("app_id", appId)
        call.addParam("first_name", firstName)
        lastName?.let { call.addParam("last_name", it) }
        phone?.let { call.addParam("phone", it) }
        email?.let { call.addParam("email", it) }
        login?.let { call.addParam("login", it) }
        password?.let { call.addParam("password", it) }
        confirm?.let { call.addParam("confirm", it) }
        isAgreed?.let { call.addParam("is_agreed", it) }
        isMigrated?.let { call.addParam("is_migrated", it) }
        sex?.let { call.addParam("sex", GsonHolder.gson.toJson(it)) }
        referrer?.let { call.addParam("referrer", it) }
        acceptsTerms?.let { call.addParam("accepts_terms", it) }
        captchaSid?.let { call.addParam("captcha_sid", it) }
        captchaKey?.let { call.addParam("captcha_key", it) }
        isSilent?.let { call.addParam("is_silent", it) }
        deviceId?.let { call.addParam("device_id", it) }
        isPasswordReset?.let { call.addParam("is_password_reset", it) }
        isNoMarketing?.let { call.addParam("is_no_marketing", it) }
        return call
    }

    fun authValidateAccount(
        login: String? = null,
        password: String? = null,
        isSilent: Boolean? = null,
        sid: String? = null
    ): ApiMethodCall<AuthValidateAccountResponseDto> {
        val call = InternalApiMethodCall<AuthValidateAccountResponseDto>("auth.validateAccount") { it.parseResponse(AuthValidateAccountResponseDto::class.java) }
        login?.let { call.addParam("login", it) }
        password?.let { call.addParam("password", it) }
        isSilent?.let { call.addParam("is_silent", it) }
        sid?.let { call.addParam("sid", it) }
        return call
    }

    fun authValidateEmail(
        email: String,
        appId: Int
    ): ApiMethodCall<AuthValidateEmailResponseDto> {
        val call = InternalApiMethodCall<AuthValidateEmailResponseDto>("auth.validateEmail") { it.parseResponse(AuthValidateEmailResponseDto::class.java) }
        call.addParam("email", email)
        call.addParam("app_id", appId)
        return call
    }

    fun authValidateEmailConfirm(
        email: String,
        code: String,
        appId: Int
    ): ApiMethodCall<AuthValidatePhoneConfirmResponseDto> {
        val call = InternalApiMethodCall<AuthValidatePhoneConfirmResponseDto>("auth.validateEmailConfirm") { it.parseResponse(AuthValidatePhoneConfirmResponseDto::class.java) }
        call.addParam("email", email)
        call.addParam("code", code)
        call.addParam("app_id", appId)
        return call
    }

    fun authValidateLogin(
        login: String,
        appId: Int,
        phone: String? = null,
        email: String? = null,
        sid: String? = null
    ): ApiMethodCall<AuthValidateLoginResponseDto> {
        val call = InternalApiMethodCall<AuthValidateLoginResponseDto>("auth.validateLogin") { it.parseResponse(AuthValidateLoginResponseDto::class.java) }
        call.addParam("login", login)
        call.addParam("app_id", appId)
        phone?.let { call.addParam("phone", it) }
        email?.let { call.addParam("email", it) }
        sid?.let { call.addParam("sid", it) }
        return call
    }

    fun authValidatePhone(
        phone: String? = null,
        sid: String? = null,
        isSilent: Boolean? = null,
        isMigrated: Boolean? = null,
        appId: Int? = null,
        token: String? = null,
        signUp: Boolean? = null,
        isNoMarketing: Boolean? = null,
        isPasswordReset: Boolean? = null
    ): ApiMethodCall<BaseBoolIntDto> {
        val call = InternalApiMethodCall<BaseBoolIntDto>("auth.validatePhone") { it.parseResponse(BaseBoolIntDto::class.java) }
        phone?.let { call.addParam("phone", it) }
        sid?.let { call.addParam("sid", it) }
        isSilent?.let { call.addParam("is_silent", it) }
        isMigrated?.let { call.addParam("is_migrated", it) }
        appId?.let { call.addParam("app_id", it) }
        token?.let { call.addParam("token", it) }
        signUp?.let { call.addParam("sign_up", it) }
        isNoMarketing?.let { call.addParam("is_no_marketing", it) }
        isPasswordReset?.let { call.addParam("is_password_reset", it) }
        return call
    }

    fun authValidatePhoneCancel(
        phone: String,
        sid: String? = null
    ): ApiMethodCall<AuthValidatePhoneCancelResponseDto> {
        val call = InternalApiMethodCall<AuthValidatePhoneCancelResponseDto>("auth.validatePhoneCancel") { it.parseResponse(AuthValidatePhoneCancelResponseDto::class.java) }
        call.addParam("phone", phone)
        sid?.let { call.addParam("sid", it) }
        return call
    }

    fun authValidatePhoneCheck(
        isSilent: Boolean,
        appId: Int? = null
    ): ApiMethodCall<AuthValidatePhoneCheckResponseDto> {
        val call = InternalApiMethodCall<AuthValidatePhoneCheckResponseDto>("auth.validatePhoneCheck") { it.parseResponse(AuthValidatePhoneCheckResponseDto::class.java) }
        call.addParam("is_silent", isSilent)
        appId?.let { call.addParam("app_id", it) }
        return call
    }

    fun authValidatePhoneConfirm(
        phone: String,
        code: String? = null,
        sid: String? = null,
        login: String? = null,
        password: String? = null,
        email: String? = null,
        referrer: String? = null,
        isSilent: Boolean? = null,
        isMigrated: Boolean? = null
    ): ApiMethodCall<AuthValidatePhoneConfirmResponseDto> {
        val call = InternalApiMethodCall<AuthValidatePhoneConfirmResponseDto>("auth.validatePhoneConfirm") { it.parseResponse(AuthValidatePhoneConfirmResponseDto::class.java) }
        call.addParam("phone", phone)
        code?.let { call.addParam("code", it) }
        sid?.let { call.addParam("sid", it) }
        login?.let { call.addParam("login", it) }
        password?.let { call.addParam("password", it) }
        email?.let { call.addParam("email", it) }
        referrer?.let { call.addParam("referrer", it) }
        isSilent?.let { call.addParam("is_silent", it) }
        isMigrated?.let { call.addParam("is_migrated", it) }
        return call
    }

    fun authValidatePhoneInfo(
        phone: String,
        sid: String
    ): ApiMethodCall<AuthValidatePhoneInfoResponseDto> {
        val call = InternalApiMethodCall<AuthValidatePhoneInfoResponseDto>("auth.validatePhoneInfo") { it.parseResponse(AuthValidatePhoneInfoResponseDto::class.java) }
        call.addParam("phone", phone)
        call.addParam("sid", sid)
        return call
    }

    fun authValidateSuperAppToken(
        appId: Int,
        token: String
    ): ApiMethodCall<AuthValidateSuperAppTokenResponseDto> {
        val call = InternalApiMethodCall<AuthValidateSuperAppTokenResponseDto>("auth.validateSuperAppToken") { it.parseResponse(AuthValidateSuperAppTokenResponseDto::class.java) }
        call.addParam("app_id", appId)
        call.addParam("token", token)
        return call
    }

    private fun <T> JsonReader.parseResponse(type: Type): T {
        val wrapperType = TypeToken.getParameterized(RootResponseDto::class.java, type).type
        return GsonHolder.gson.fromJson<RootResponseDto<T>>(this, wrapperType).response
    }
}
