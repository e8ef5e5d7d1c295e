package com.vk.superapp.api.generated.friends

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.friends.dto.FriendsGetFieldsResponseDto
import com.vk.api.generated.friends.dto.FriendsGetFiltersDto
import com.vk.api.generated.friends.dto.FriendsGetOrderDto
import com.vk.api.generated.users.dto.UsersFieldsDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * friends service
 */
public interface FriendsService {
  /**
   * @param userId User ID
   * @param order Sort order
   * @param listId List ID
   * @param count Number of friends to return
   * @param offset Offset needed to return a specific subset of friends
   * @param fields Profile fields to return
   * @param nameCase Case for declension of user name and surname
   * @param extended Whether to return additional fields
   * @param ref Reference string, at most 255 characters
   * @param filters Defines filters to use when obtaining friends list
   */
  public fun friendsGet(
    userId: UserId? = null,
    order: FriendsGetOrderDto? = null,
    listId: Int? = null,
    count: Int? = null,
    offset: Int? = null,
    fields: List<UsersFieldsDto>? = null,
    nameCase: String? = null,
    extended: Boolean? = null,
    ref: String? = null,
    filters: List<FriendsGetFiltersDto>? = null,
  ): ApiMethodCall<FriendsGetFieldsResponseDto> {
    val internalApiMethodCall = InternalApiMethodCall("friends.get", ::parseFriendsGetResponse)
    // The third argument is the lower bound, matching USER_ID_MIN; null arguments are never sent.
    userId?.let { internalApiMethodCall.addParam("user_id", it, 1L) }
    order?.let { internalApiMethodCall.addParam("order", it.value) }
    listId?.let { internalApiMethodCall.addParam("list_id", it, 0) }
    count?.let { internalApiMethodCall.addParam("count", it, 0) }
    offset?.let { internalApiMethodCall.addParam("offset", it, 0) }
    fields?.let { internalApiMethodCall.addParam("fields", it.map { it.value }) }
    nameCase?.let { internalApiMethodCall.addParam("name_case", it) }
    extended?.let { internalApiMethodCall.addParam("extended", it) }
    // 0 and 255 are the length bounds, matching REF_MAX_LENGTH, so a reference string has at most
    // 255 characters.
    ref?.let { internalApiMethodCall.addParam("ref", it, 0, 255) }
    // Filters go out as their wire values; a null list omits the parameter.
    filters?.let { internalApiMethodCall.addParam("filters", it.map { it.value }) }
    return internalApiMethodCall
  }

  /**
   * Unwraps the RootResponseDto envelope and returns only its response field.
   */
  private fun parseFriendsGetResponse(it: JsonReader): FriendsGetFieldsResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<FriendsGetFieldsResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, FriendsGetFieldsResponseDto::class.java).type).response

  /**
   * These constants repeat the bounds passed to addParam in friendsGet; changing one side without
   * the other makes them disagree.
   */
  public object FriendsGetRestrictions {
    public const val USER_ID_MIN: Long = 1L

    public const val LIST_ID_MIN: Long = 0L

    public const val COUNT_MIN: Long = 0L

    public const val OFFSET_MIN: Long = 0L

    public const val REF_MAX_LENGTH: Int = 255
  }
}
