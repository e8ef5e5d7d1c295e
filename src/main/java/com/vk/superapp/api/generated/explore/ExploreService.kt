/*
 * Builds the explore.getWidgetsTest API call. The default method creates an InternalApiMethodCall
 * from the method name and a reference to the parser. It adds the optional fields parameter and
 * returns the call. Responses are read through GsonHolder.gson into a RootResponseDto wrapper, and
 * its response is unwrapped.
 */
package com.vk.superapp.api.generated.explore

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseUserGroupFieldsDto
import com.vk.api.generated.explore.dto.ExploreGetWidgetsTestResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * explore service
 */
public interface ExploreService {
  /**
   * @param fields The list of additional fields to return
   */
  public fun exploreGetWidgetsTest(fields: List<BaseUserGroupFieldsDto>? = null): ApiMethodCall<ExploreGetWidgetsTestResponseDto> {
    val internalApiMethodCall = InternalApiMethodCall("explore.getWidgetsTest",
    ::parseExploreGetWidgetsTestResponse)
    // A null list leaves the fields parameter out; otherwise each element is replaced by its value
    // before sending.
    fields?.let { internalApiMethodCall.addParam("fields", it.map { it.value }) }
    return internalApiMethodCall
  }

  /**
   * Gson needs the parameterized type built at runtime because generic arguments are erased.
   */
  private fun parseExploreGetWidgetsTestResponse(it: JsonReader):
      ExploreGetWidgetsTestResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<ExploreGetWidgetsTestResponseDto>>(it,
      TypeToken.getParameterized(RootResponseDto::class.java, ExploreGetWidgetsTestResponseDto::class.java).type).response
}
