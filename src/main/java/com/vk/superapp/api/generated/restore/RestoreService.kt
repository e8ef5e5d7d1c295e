/*
 * Builds request objects for the restore.confirmInstantAuthByNotify and
 * restore.getInstantAuthByNotifyInfo API methods. Each builder creates an InternalApiMethodCall
 * from a method name and a parser, attaches its parameters and returns the call. Each parser reads
 * JSON through the shared Gson instance into a RootResponseDto wrapper and keeps only its response
 * field. Because all behaviour sits in the interface's default methods, the RestoreService()
 * factory only needs an empty object.
 */
package com.vk.superapp.api.generated.restore

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.restore.dto.RestoreConfirmInstantAuthByNotifyIsConfirmedDto
import com.vk.api.generated.restore.dto.RestoreGetInstantAuthByNotifyInfoResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Generated service methods
 */
interface RestoreService {
  /**
   * The call resolves to the Int read from the response. is_confirmed is sent as the DTO's value
   * only when it is given, so passing null leaves that parameter out of the request.
   */
  public fun restoreConfirmInstantAuthByNotify(
    code: Int,
    isConfirmed: RestoreConfirmInstantAuthByNotifyIsConfirmedDto? = null,
  ): ApiMethodCall<Int> {
    val result = InternalApiMethodCall<Int>(
      methodName = "restore.confirmInstantAuthByNotify",
      parser = { it.readIntResponse() },
    )
    // The third argument, 1, equals CODE_MIN in RestoreConfirmInstantAuthByNotifyRestrictions.
    result.addParam("code", code, 1)
    isConfirmed?.let { result.addParam("is_confirmed", it.value) }
    return result
  }

  public fun restoreGetInstantAuthByNotifyInfo(code: Int):
      ApiMethodCall<RestoreGetInstantAuthByNotifyInfoResponseDto> {
    val result = InternalApiMethodCall<RestoreGetInstantAuthByNotifyInfoResponseDto>(
      methodName = "restore.getInstantAuthByNotifyInfo",
      parser = { it.readInstantAuthInfoResponse() },
    )
    result.addParam("code", code, 1)
    return result
  }

  public object RestoreConfirmInstantAuthByNotifyRestrictions {
    /** Minimum value */
    public const val CODE_MIN: Long = 1

    /** Minimum value */
    public const val IS_CONFIRMED_MIN: Long = 0
  }

  public object RestoreGetInstantAuthByNotifyInfoRestrictions {
    /** Minimum value */
    public const val CODE_MIN: Long = 1
  }

  /**
   * The type is built at runtime because RootResponseDto<Int> is erased. javaObjectType supplies
   * java.lang.Integer, since a primitive int cannot be a type argument.
   */
  private fun JsonReader.readIntResponse(): Int =
    GsonHolder.gson.fromJson<RootResponseDto<Int>>(
      this,
      TypeToken.getParameterized(RootResponseDto::class.java, Int::class.javaObjectType).type,
    ).response

  private fun JsonReader.readInstantAuthInfoResponse(): RestoreGetInstantAuthByNotifyInfoResponseDto =
    GsonHolder.gson.fromJson<RootResponseDto<RestoreGetInstantAuthByNotifyInfoResponseDto>>(
      this,
      TypeToken.getParameterized(
        RootResponseDto::class.java,
        RestoreGetInstantAuthByNotifyInfoResponseDto::class.java,
      ).type,
    ).response
}

/**
 * Every method has a default body, so an empty anonymous object is a complete implementation.
 */
public fun RestoreService(): RestoreService = object : RestoreService {}
