/*
 * Builds requests for the email API methods, each public function creating an
 * InternalApiMethodCall with a method name and a reference to its matching private parser, adding
 * its parameters and returning the call as an ApiMethodCall. The parsers read a JsonReader into a
 * RootResponseDto of the expected DTO through the shared GsonHolder.gson and return only its
 * response field. Username length bounds are kept in one restrictions object per method, so each
 * method's limits can be edited alone. Every function has a body in the interface, so an
 * implementation needs no overrides.
 */
package com.vk.superapp.api.generated.email

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.email.dto.EmailCreationResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface EmailService {
  /**
   * Returns information about whether vk email can be registered for user.
   *
   * @return [EmailCreationResponseDto]
   */
  public fun emailCanCreate(username: String): ApiMethodCall<EmailCreationResponseDto> {
    // The parser reference must return the same DTO type as this call's type argument,
    // EmailCreationResponseDto.
    val methodCall = InternalApiMethodCall<EmailCreationResponseDto>(
        methodName = "email.canCreate",
        parser = this::parseEmailCanCreateResponse
      )
    // The username goes in with the bounds 2 and 31 from this method's own restrictions object,
    // not a shared one.
    methodCall.addParam("username", username, EmailCanCreateRestrictions.USERNAME_MIN_LENGTH,
        EmailCanCreateRestrictions.USERNAME_MAX_LENGTH)
    return methodCall
  }

  /**
   * Returns information whether email can be registered for user or not.
   *
   * @param username desired full vk email
   * @return [BaseBoolIntDto]
   */
  public fun emailCanCreateAsync(username: String): ApiMethodCall<BaseBoolIntDto> {
    val methodCall = InternalApiMethodCall<BaseBoolIntDto>(
        methodName = "email.canCreateAsync",
        parser = this::parseEmailCanCreateAsyncResponse
      )
    // Reads EmailCanCreateAsyncRestrictions, which holds the same 2 and 31 as the other objects
    // but can be changed without touching them.
    methodCall.addParam("username", username, EmailCanCreateAsyncRestrictions.USERNAME_MIN_LENGTH,
        EmailCanCreateAsyncRestrictions.USERNAME_MAX_LENGTH)
    return methodCall
  }

  /**
   * Registers vk email for user.
   *
   * @param username email address
   * @return [EmailCreationResponseDto]
   */
  public fun emailCreate(username: String, adsAcceptance: Boolean? = null):
      ApiMethodCall<EmailCreationResponseDto> {
    // email.create is paired with parseEmailCreateResponse, so its reply is read as
    // EmailCreationResponseDto, while createAsync's reply is read as BaseBoolIntDto.
    val methodCall = InternalApiMethodCall<EmailCreationResponseDto>(
        methodName = "email.create",
        parser = this::parseEmailCreateResponse
      )
    methodCall.addParam("username", username, EmailCreateRestrictions.USERNAME_MIN_LENGTH,
        EmailCreateRestrictions.USERNAME_MAX_LENGTH)
    // adsAcceptance is added only when given, so the null default leaves ads_acceptance out of the
    // request entirely rather than sending false.
    if (adsAcceptance != null) {
      methodCall.addParam("ads_acceptance", adsAcceptance)
    }
    return methodCall
  }

  /**
   * Registers vk email for user.
   *
   * @param username desired full vk email
   * @param adsAcceptance accept or decline emails with advertisements
   * @return [BaseBoolIntDto]
   */
  public fun emailCreateAsync(username: String, adsAcceptance: Boolean? = null):
      ApiMethodCall<BaseBoolIntDto> {
    val methodCall = InternalApiMethodCall<BaseBoolIntDto>(
        methodName = "email.createAsync",
        parser = this::parseEmailCreateAsyncResponse
      )
    methodCall.addParam("username", username, EmailCreateAsyncRestrictions.USERNAME_MIN_LENGTH,
        EmailCreateAsyncRestrictions.USERNAME_MAX_LENGTH)
    // As in emailCreate, a null adsAcceptance means the parameter is not added at all.
    if (adsAcceptance != null) {
      methodCall.addParam("ads_acceptance", adsAcceptance)
    }
    return methodCall
  }

  /**
   * Sets ads acceptance for user
   *
   * @param accepted ads acceptance
   * @return [BaseOkResponseDto]
   */
  public fun emailSetAdsAcceptance(accepted: Boolean): ApiMethodCall<BaseOkResponseDto> {
    val methodCall = InternalApiMethodCall<BaseOkResponseDto>(
        methodName = "email.setAdsAcceptance",
        parser = this::parseEmailSetAdsAcceptanceResponse
      )
    // accepted has no default, so unlike the create methods this parameter is always added.
    methodCall.addParam("accepted", accepted)
    return methodCall
  }

  private fun parseEmailCanCreateResponse(reader: JsonReader): EmailCreationResponseDto {
    // getParameterized builds the full generic type RootResponseDto<EmailCreationResponseDto>;
    // with only the raw class, Gson would fill the response field with an untyped map instead of
    // the DTO.
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        EmailCreationResponseDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<EmailCreationResponseDto>>(reader,
        rootDtoType)
    // Only the inner response value is returned; the rest of the root object is dropped.
    return result.response
  }

  private fun parseEmailCanCreateAsyncResponse(reader: JsonReader): BaseBoolIntDto {
    // Same unwrapping as above with BaseBoolIntDto as the payload type, matching the type argument
    // used in emailCanCreateAsync.
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, rootDtoType)
    return result.response
  }

  private fun parseEmailCreateResponse(reader: JsonReader): EmailCreationResponseDto {
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        EmailCreationResponseDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<EmailCreationResponseDto>>(reader,
        rootDtoType)
    return result.response
  }

  private fun parseEmailCreateAsyncResponse(reader: JsonReader): BaseBoolIntDto {
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseBoolIntDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(reader, rootDtoType)
    return result.response
  }

  private fun parseEmailSetAdsAcceptanceResponse(reader: JsonReader): BaseOkResponseDto {
    // The payload type must be BaseOkResponseDto to agree with emailSetAdsAcceptance's declared
    // ApiMethodCall type.
    val rootDtoType = TypeToken.getParameterized(RootResponseDto::class.java,
        BaseOkResponseDto::class.java).type
    val result = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, rootDtoType)
    return result.response
  }

  /**
   * Length bounds 2 and 31 read only by emailCanCreate.
   */
  public object EmailCanCreateRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31
  }

  public object EmailCanCreateAsyncRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31
  }

  /**
   * Length bounds read only by emailCreate.
   */
  public object EmailCreateRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31
  }

  /**
   * Length bounds read only by emailCreateAsync.
   */
  public object EmailCreateAsyncRestrictions {
    public const val USERNAME_MIN_LENGTH: Int = 2

    public const val USERNAME_MAX_LENGTH: Int = 31
  }
}
