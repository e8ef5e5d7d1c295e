/*
 * Builds request objects for the settings methods that activate, deactivate and list external
 * OAuth services. Each method pairs a method-name string with a private parser, adds only the
 * parameters it has values for, and returns the call. The parsers share one pattern: Gson reads a
 * RootResponseDto<T> whose generic type is rebuilt with TypeToken, and the inner response is
 * returned. The SettingsService() factory supplies an instance with no state.
 */
package com.vk.superapp.api.generated.settings

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.settings.dto.SettingsOAuthServicesResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Generated service methods
 */
interface SettingsService {
  public fun settingsActivateExternalOAuthService(
    externalCode: String,
    vkExternalClient: String,
    redirectUri: String,
    service: String,
    externalToken: String? = null,
    codeVerifier: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val result = InternalApiMethodCall<BaseOkResponseDto>(
      methodName = "settings.activateExternalOAuthService",
      parser = { it.readActivateResponse() },
    )
    // The four required strings are always added. The two optional ones follow only when they are
    // non-null, so a null argument means the parameter is not sent at all.
    result.addParam("external_code", externalCode)
    result.addParam("vk_external_client", vkExternalClient)
    result.addParam("redirect_uri", redirectUri)
    result.addParam("service", service)
    externalToken?.let { result.addParam("external_token", it) }
    codeVerifier?.let { result.addParam("code_verifier", it) }
    return result
  }

  public fun settingsDeactivateExternalOAuthService(
    oauthServiceName: String,
    authLabel: String? = null,
    isDeactivateAllAuthLabels: Boolean? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val result = InternalApiMethodCall<BaseOkResponseDto>(
      methodName = "settings.deactivateExternalOAuthService",
      parser = { it.readDeactivateResponse() },
    )
    result.addParam("oauth_service_name", oauthServiceName)
    authLabel?.let { result.addParam("auth_label", it) }
    // A null flag leaves is_deactivate_all_auth_labels out of the request instead of sending
    // false.
    isDeactivateAllAuthLabels?.let { result.addParam("is_deactivate_all_auth_labels", it) }
    return result
  }

  public fun settingsGetOAuthServices():
      ApiMethodCall<SettingsOAuthServicesResponseDto> {
    // This method takes no parameters, so the call carries only the method name and the parser.
    val result = InternalApiMethodCall<SettingsOAuthServicesResponseDto>(
      methodName = "settings.getOAuthServices",
      parser = { it.readOAuthServicesResponse() },
    )
    return result
  }

  /**
   * Activation and deactivation parse the same RootResponseDto<BaseOkResponseDto> wrapper and
   * return its response field. The type token is built on each call because the generic argument
   * is erased at runtime.
   */
  private fun JsonReader.readActivateResponse(): BaseOkResponseDto =
    GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(
      this,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type,
    ).response

  private fun JsonReader.readDeactivateResponse(): BaseOkResponseDto =
    GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(
      this,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type,
    ).response

  private fun JsonReader.readOAuthServicesResponse(): SettingsOAuthServicesResponseDto =
    GsonHolder.gson.fromJson<RootResponseDto<SettingsOAuthServicesResponseDto>>(
      this,
      TypeToken.getParameterized(
        RootResponseDto::class.java,
        SettingsOAuthServicesResponseDto::class.java,
      ).type,
    ).response
}

/**
 * Returns a new anonymous implementation on each call. It holds no state, since every method is a
 * default body.
 */
public fun SettingsService(): SettingsService = object : SettingsService {}
