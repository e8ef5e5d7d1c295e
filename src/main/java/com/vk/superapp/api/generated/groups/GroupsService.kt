/*
 * Builds API calls for four community methods: membership check, join, leave and payload sending.
 * The interface extends the common GroupsService. Each default method creates an
 * InternalApiMethodCall with the method name and a matching parser. It adds required parameters
 * unconditionally and optional ones only when they are non-null, then returns the call. The nested
 * Restrictions objects hold the same numeric bounds that are passed inline alongside several
 * parameters.
 */
package com.vk.superapp.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * groups service
 */
public interface GroupsService : com.vk.common.api.generated.groups.GroupsService {
  /**
   * @param groupId Community ID.
   * @param userId ID of the user to be checked.
   * @param userIds IDs of the users to be checked.
   * @param extended Whether to return an extended response.
   */
  public fun groupsIsMember(
    groupId: String,
    userId: UserId? = null,
    userIds: List<UserId>? = null,
    extended: Boolean? = null,
  ): ApiMethodCall<BaseBoolIntDto> {
    // Here groupId is a plain String, unlike the UserId group IDs in the other three methods, and
    // it is always added.
    val internalApiMethodCall = InternalApiMethodCall("groups.isMember", ::parseGroupsIsMemberResponse)
    internalApiMethodCall.addParam("group_id", groupId)
    // The ID is passed with 0L, equal to GroupsIsMemberRestrictions.USER_ID_MIN; a null userId
    // leaves user_id out.
    userId?.let { internalApiMethodCall.addParam("user_id", it, 0L) }
    // The UserId list is passed as is, not mapped, with 1L matching USER_IDS_MIN.
    userIds?.let { internalApiMethodCall.addParam("user_ids", it, 1L) }
    extended?.let { internalApiMethodCall.addParam("extended", it) }
    return internalApiMethodCall
  }

  /**
   * @param groupId Community ID.
   * @param notSure Not-sure value.
   * @param source Identifier of the traffic source
   * @param trackCode User tracking code.
   * @param inviteCode Invitation code.
   */
  public fun groupsJoin(
    groupId: UserId? = null,
    notSure: String? = null,
    source: String? = null,
    trackCode: String? = null,
    inviteCode: String? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    // Every parameter is optional, so a call built with no arguments carries only the method name
    // and parser.
    val internalApiMethodCall = InternalApiMethodCall("groups.join", ::parseGroupsJoinResponse)
    // The ID is passed with 1L, the value of GroupsJoinRestrictions.GROUP_ID_MIN.
    groupId?.let { internalApiMethodCall.addParam("group_id", it, 1L) }
    // Each of these strings is added unchanged and without bounds when non-null.
    notSure?.let { internalApiMethodCall.addParam("not_sure", it) }
    source?.let { internalApiMethodCall.addParam("source", it) }
    trackCode?.let { internalApiMethodCall.addParam("track_code", it) }
    inviteCode?.let { internalApiMethodCall.addParam("invite_code", it) }
    return internalApiMethodCall
  }

  /**
   * @param groupId Community ID.
   */
  public fun groupsLeave(groupId: UserId): ApiMethodCall<BaseOkResponseDto> {
    // Unlike groupsJoin, groupId is required here and always added with 1L, matching
    // GroupsLeaveRestrictions.GROUP_ID_MIN.
    val internalApiMethodCall = InternalApiMethodCall("groups.leave", ::parseGroupsLeaveResponse)
    internalApiMethodCall.addParam("group_id", groupId, 1L)
    return internalApiMethodCall
  }

  /**
   * @param appId Application id
   * @param groupId Community id
   * @param payload Payload value
   * @param time Time value
   * @param signature Payload signature, exactly 64 characters
   */
  public fun groupsSendPayload(
    appId: Int,
    groupId: UserId,
    payload: String,
    time: Int,
    signature: String,
  ): ApiMethodCall<BaseOkResponseDto> {
    // All five parameters are required and added in declaration order.
    val internalApiMethodCall = InternalApiMethodCall("groups.sendPayload", ::parseGroupsSendPayloadResponse)
    // Both appId and time are passed with 0, matching APP_ID_MIN and TIME_MIN.
    internalApiMethodCall.addParam("app_id", appId, 0)
    internalApiMethodCall.addParam("group_id", groupId, 1L)
    internalApiMethodCall.addParam("payload", payload)
    internalApiMethodCall.addParam("time", time, 0)
    // Both bounds are 64, the same as SIGNATURE_MIN_LENGTH and SIGNATURE_MAX_LENGTH, so the only
    // length those constants allow is 64 characters.
    internalApiMethodCall.addParam("signature", signature, 64, 64)
    return internalApiMethodCall
  }

  /**
   * The call is parsed as RootResponseDto<BaseBoolIntDto>, and only its response field is
   * returned.
   */
  private fun parseGroupsIsMemberResponse(it: JsonReader): BaseBoolIntDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type).response

  /**
   * The join, leave and sendPayload parsers unwrap BaseOkResponseDto the same way; each call
   * simply references its own function.
   */
  private fun parseGroupsJoinResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

  private fun parseGroupsLeaveResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

  private fun parseGroupsSendPayloadResponse(it: JsonReader): BaseOkResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type).response

  /**
   * These bounds match the literals passed inline to addParam in groupsIsMember; addParam does not
   * read them from here.
   */
  public object GroupsIsMemberRestrictions {
    public const val USER_ID_MIN: Long = 0L

    public const val USER_IDS_MIN: Long = 1L
  }

  public object GroupsJoinRestrictions {
    public const val GROUP_ID_MIN: Long = 1L
  }

  public object GroupsLeaveRestrictions {
    public const val GROUP_ID_MIN: Long = 1L
  }

  /**
   * Integer bounds are Long constants, while string-length bounds are Int.
   */
  public object GroupsSendPayloadRestrictions {
    public const val APP_ID_MIN: Long = 0L

    public const val GROUP_ID_MIN: Long = 1L

    public const val SIGNATURE_MAX_LENGTH: Int = 64

    public const val SIGNATURE_MIN_LENGTH: Int = 64

    public const val TIME_MIN: Long = 0L
  }
}
