/*
 * Builds a groups.getById call whose parser unwraps the response object from the JSON root
 * wrapper. Only the arguments that are not null become request parameters. The ids are sent
 * together with the value 1, which GroupsGetByIdRestrictions also holds.
 */
package com.vk.common.api.generated.groups

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.groups.dto.GroupsFieldsDto
import com.vk.api.generated.groups.dto.GroupsGetByIdObjectResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.common.api.generated.GsonHolder
import com.vk.common.api.generated.InternalApiMethodCall
import com.vk.common.api.generated.RootResponseDto
import com.vk.dto.common.id.UserId

interface GroupsService {
    /**
     * Returns information about communities by their IDs.
     */
    fun groupsGetById(
        groupIds: List<UserId>? = null,
        groupId: UserId? = null,
        fields: List<GroupsFieldsDto>? = null
    ): ApiMethodCall<GroupsGetByIdObjectResponseDto> {
        val method = InternalApiMethodCall<GroupsGetByIdObjectResponseDto>(
            methodName = "groups.getById",
            responseParser = this::parseGroupsGetByIdResponse
        )
        // Null arguments are skipped, so they are left out of the request. The fields are sent as
        // their value strings.
        groupIds?.let { method.addParam("group_ids", it, 1) }
        groupId?.let { method.addParam("group_id", it, 1) }
        fields?.let { method.addParam("fields", it.map { item -> item.value }) }
        return method
    }

    private fun parseGroupsGetByIdResponse(reader: JsonReader): GroupsGetByIdObjectResponseDto {
        // RootResponseDto is generic and its type arguments are erased, so Gson needs this
        // parameterized type built at runtime to deserialize the nested response.
        val type = TypeToken.getParameterized(RootResponseDto::class.java, GroupsGetByIdObjectResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<GroupsGetByIdObjectResponseDto>>(reader, type).response
    }

    object GroupsGetByIdRestrictions {
        const val GROUP_IDS_MIN = 1
        const val GROUP_ID_MIN = 1
    }
}
