/*
 * Builds request descriptions for the superApp.* API methods. Each public method creates an
 * InternalApiMethodCall from a method name and a parser lambda, adds the given arguments as named
 * parameters, and returns that same object as the call. The parser turns a JSON reader into the
 * typed response by unwrapping a RootResponseDto envelope through the shared GsonHolder.gson
 * instance. Every method has a body in the interface, so an implementation needs no overrides.
 */
package com.vk.superapp.api.generated.superApp

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.apps.dto.AppsAppFieldsDto
import com.vk.api.generated.superApp.dto.SuperAppActiveFeatureDto
import com.vk.api.generated.superApp.dto.SuperAppGetAnimationsResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.api.generated.superApp.dto.SuperAppGetPermissionsDto
import com.vk.api.generated.superApp.dto.SuperAppGetResponseDto
import com.vk.api.generated.superApp.dto.SuperAppMarkBadgeAsClickedResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * superApp.* API methods
 */
public interface SuperAppService {
  /**
   * Builds a superApp.get call; only non-null arguments are sent as parameters.
   */
  public fun superAppGet(
    filter: List<String>? = null,
    activeFeatures: List<SuperAppActiveFeatureDto>? = null,
    latitude: Float? = null,
    longitude: Float? = null,
    localTime: String? = null,
    headsetOn: Boolean? = null,
    permissions: List<SuperAppGetPermissionsDto>? = null,
    renewQueue: Boolean? = null,
    locationOn: Boolean? = null,
    locationProvider: String? = null,
    locationTrackingAllowed: Boolean? = null,
    isVpn: Boolean? = null,
    appFields: List<AppsAppFieldsDto>? = null,
  ): ApiMethodCall<SuperAppGetResponseDto> {
    // The lambda is handed to the call object rather than run here, so parsing happens whenever
    // that object consumes the response.
    val builder = InternalApiMethodCall("superApp.get",
        { parseSuperAppGetResponse(it) }
        )
    filter?.let {
      builder.addParam("filter", it)
    }
    // DTO lists are sent as the list of their value fields. A null argument skips the parameter,
    // but an empty list is still added as an empty list.
    activeFeatures?.let { param ->
      val mapped = param.map { it.value }
      builder.addParam("active_features", mapped)
    }
    latitude?.let {
      builder.addParam("latitude", it)
    }
    longitude?.let {
      builder.addParam("longitude", it)
    }
    // The bounds 10 and 35 are literals equal to LOCAL_TIME_MIN_LENGTH and LOCAL_TIME_MAX_LENGTH.
    // Changing a constant does not change what is passed here, so both must be edited together.
    localTime?.let { param ->
      builder.addParam("local_time", param, 10, 35)
    }
    headsetOn?.let {
      builder.addParam("headset_on", it)
    }
    permissions?.let { param ->
      val mapped = param.map { it.value }
      builder.addParam("permissions", mapped)
    }
    renewQueue?.let {
      builder.addParam("renew_queue", it)
    }
    locationOn?.let {
      builder.addParam("location_on", it)
    }
    // The lower bound is 0 and the upper bound 35 matches LOCATION_PROVIDER_MAX_LENGTH; no minimum
    // constant exists for this parameter.
    locationProvider?.let { param ->
      builder.addParam("location_provider", param, 0, 35)
    }
    locationTrackingAllowed?.let {
      builder.addParam("location_tracking_allowed", it)
    }
    isVpn?.let {
      builder.addParam("is_vpn", it)
    }
    appFields?.let { param ->
      val mapped = param.map { it.value }
      builder.addParam("app_fields", mapped)
    }
    return builder
  }

  /**
   * No parameters are added, so the call carries only the method name and its parser.
   */
  public fun superAppGetAnimations(): ApiMethodCall<SuperAppGetAnimationsResponseDto> {
    val builder = InternalApiMethodCall("superApp.getAnimations",
        { parseSuperAppGetAnimationsResponse(it) }
        )
    return builder
  }

  public fun superAppGetBirthday(): ApiMethodCall<SuperAppGetBirthdayResponseDto> {
    val builder = InternalApiMethodCall("superApp.getBirthday",
        { parseSuperAppGetBirthdayResponse(it) }
        )
    return builder
  }

  /**
   * @param uid Badge identifier.
   */
  public fun superAppMarkBadgeAsClicked(uid: String): ApiMethodCall<SuperAppMarkBadgeAsClickedResponseDto> {
    val builder = InternalApiMethodCall("superApp.markBadgeAsClicked",
        { parseSuperAppMarkBadgeAsClickedResponse(it) }
        )
    // uid is non-null, so it is always added, and no length bounds are passed for it.
    builder.addParam("uid", uid)
    return builder
  }

  /**
   * Restrictions for the method [SuperAppService.superAppGet]
   */
  public object SuperAppGetRestrictions {
    /**
     * These constants repeat the literals in superAppGet but are not read anywhere in this
     * interface.
     */
    public const val LOCAL_TIME_MIN_LENGTH: Int = 10

    public const val LOCAL_TIME_MAX_LENGTH: Int = 35

    public const val LOCATION_PROVIDER_MAX_LENGTH: Int = 35
  }

  /**
   * getParameterized builds the full RootResponseDto<SuperAppGetResponseDto> type at runtime,
   * since a plain class literal would lose the generic argument and Gson could not build the inner
   * DTO. Only the envelope's response field is returned.
   */
  private fun parseSuperAppGetResponse(reader: JsonReader) =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetResponseDto>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, SuperAppGetResponseDto::class.java).type).response

  private
      fun parseSuperAppGetAnimationsResponse(reader: JsonReader) =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetAnimationsResponseDto>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, SuperAppGetAnimationsResponseDto::class.java).type).response

  private fun parseSuperAppGetBirthdayResponse(reader: JsonReader) =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppGetBirthdayResponseDto>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, SuperAppGetBirthdayResponseDto::class.java).type).response

  private fun parseSuperAppMarkBadgeAsClickedResponse(reader: JsonReader) =
      GsonHolder.gson.fromJson<RootResponseDto<SuperAppMarkBadgeAsClickedResponseDto>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, SuperAppMarkBadgeAsClickedResponseDto::class.java).type).response
}
