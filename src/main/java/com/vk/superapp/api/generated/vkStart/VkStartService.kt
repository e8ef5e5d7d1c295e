/*
 * Builds the vkStart.importActivities call and parses its reply into a BaseOkResponseDto through a
 * RootResponseDto wrapper. The call is only returned here, and the caller runs it.
 */
package com.vk.superapp.api.generated.vkStart

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.vkStart.dto.VkStartInputActivityDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface VkStartService {
    /**
     * Import user activities into VK.Start
     *
     * @param activitiesList — List of user activities
     *
     * @param userId — ID of target user
     */

    public fun vkStartImportActivities(activitiesList: List<VkStartInputActivityDto>, userId: UserId?
            = null): ApiMethodCall<BaseOkResponseDto> {
        val apiCall = InternalApiMethodCall<BaseOkResponseDto>(
            methodName = "vkStart.importActivities"
        ) { json -> deserializeBaseOkResponse(json) }
        // The activities are sent as one JSON array string. user_id is added only when it is
        // non-null, and the 1L passed with it matches
        // VkStartImportActivitiesRestrictions.USER_ID_MIN.
        apiCall.addParam("activities_list", GsonHolder.gson.toJson(activitiesList))
        if (userId != null) {
            apiCall.addParam("user_id", userId, 1L)
        }
        return apiCall
    }

    public object VkStartImportActivitiesRestrictions {
        public const val USER_ID_MIN: Long = 1L
    }

    /**
     * TypeToken supplies the parameterized wrapper type that Gson needs after generic erasure, and
     * only the response field is returned.
     */
    private fun deserializeBaseOkResponse(json: JsonReader): BaseOkResponseDto =
            GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json,
            TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java)
            .type).response
}
