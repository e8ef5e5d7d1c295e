package com.vk.superapp.api.generated.account

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.account.dto.AccountAccountCountersDto
import com.vk.api.generated.account.dto.AccountGetInfoFieldsDto
import com.vk.api.generated.account.dto.AccountGetMultiResponseDto
import com.vk.api.generated.account.dto.AccountGetProfileNavigationInfoResponseDto
import com.vk.api.generated.account.dto.AccountInfoDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method here has a body in the interface itself, so an implementation needs to override
 * nothing.
 */
interface AccountService {
  /**
   * Returns the current account's info.
   *
   * @param fields which fields to return; null leaves the server's default set
   */
  public fun accountGetInfo(fields: List<AccountGetInfoFieldsDto>? = null): ApiMethodCall<AccountInfoDto> {
    val call = InternalApiMethodCall<AccountInfoDto>("account.getInfo", ::parseAccountGetInfoResponse)
    // Fields go out as their wire values.
    fields?.let { call.addParam("fields", it.map { field -> field.value }) }
    return call
  }

  /**
   * Returns the accounts signed in on this device with the given profile [fields].
   */
  public fun accountGetMulti(fields: List<String>? = null): ApiMethodCall<AccountGetMultiResponseDto> {
    val call = InternalApiMethodCall<AccountGetMultiResponseDto>("account.getMulti") { reader ->
      GsonHolder.gson.fromJson<RootResponseDto<*>>(reader, TypeToken.getParameterized(RootResponseDto::class.java,
        AccountGetMultiResponseDto::class.java).type).response as AccountGetMultiResponseDto
    }
    fields?.let { call.addParam("fields", it) }
    return call
  }

  /**
   * Returns the current account's counters.
   */
  public fun accountGetCounters(): ApiMethodCall<AccountAccountCountersDto> =
      InternalApiMethodCall("account.getCounters", ::parseAccountGetCountersResponse)

  /**
   * Returns what the profile dashboard shows: the account, VK Pay, the combo subscription and security.
   */
  public fun accountGetProfileNavigationInfo(): ApiMethodCall<AccountGetProfileNavigationInfoResponseDto> =
      InternalApiMethodCall("account.getProfileNavigationInfo") { reader ->
        GsonHolder.gson.fromJson<RootResponseDto<*>>(reader, TypeToken.getParameterized(RootResponseDto::class.java,
          AccountGetProfileNavigationInfoResponseDto::class.java).type).response as AccountGetProfileNavigationInfoResponseDto
      }

  private fun parseAccountGetInfoResponse(reader: JsonReader): AccountInfoDto =
      GsonHolder.gson.fromJson<RootResponseDto<*>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, AccountInfoDto::class.java).type)
    .response as AccountInfoDto

  private fun parseAccountGetCountersResponse(reader: JsonReader): AccountAccountCountersDto =
      GsonHolder.gson.fromJson<RootResponseDto<*>>(reader,
      TypeToken.getParameterized(RootResponseDto::class.java, AccountAccountCountersDto::class.java).type)
    .response as AccountAccountCountersDto
}
