/*
 * Defines the request that fetches a preview of a community app widget. The default method creates
 * an InternalApiMethodCall for appWidgets.getWidgetPreview, adds the four arguments as named
 * parameters and passes in a reader callback. When the response is read, parseWidgetPreview
 * unwraps the root envelope with Gson and returns the payload inside it. The nested object holds
 * the bounds that are passed with group_id and code.
 */
package com.vk.superapp.api.generated.appWidgets

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewResponseDto
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewTypeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

@Suppress(
    "RedundantUnitReturnType",
    "ktlint:standard:argument-list-wrapping",
    "ktlint:standard:max-line-length",
)
interface AppWidgetsService {
    /**
     * Receiving preview for community app widget
     *
     * @param groupId - Community ID.
     * @param appId - Application ID.
     * @param code - Application data.
     * @param type - Widget preview to show.
     */
    fun appWidgetsGetWidgetPreview(
        groupId: UserId,
        appId: Int,
        code: String,
        type: AppWidgetsGetWidgetPreviewTypeDto,
    ): ApiMethodCall<AppWidgetsGetWidgetPreviewResponseDto> =
        InternalApiMethodCall("appWidgets.getWidgetPreview") { reader -> parseWidgetPreview(reader) }.apply {
            addParam("group_id", groupId, AppWidgetsGetWidgetPreviewRestrictions.GROUP_ID_MIN)
            addParam("app_id", appId, 0)
            addParam("code", code, max = AppWidgetsGetWidgetPreviewRestrictions.CODE_MAX_LENGTH)
            addParam("type", type.value)
        }

    private fun parseWidgetPreview(reader: JsonReader): AppWidgetsGetWidgetPreviewResponseDto {
        // getParameterized keeps the payload class inside the type, so Gson builds the response
        // field as AppWidgetsGetWidgetPreviewResponseDto. The cast below throws if response is
        // null.
        val type = TypeToken.getParameterized(RootResponseDto::class.java, AppWidgetsGetWidgetPreviewResponseDto::class.java).type
        return (GsonHolder.gson.fromJson<RootResponseDto<*>>(reader, type)).response
            as AppWidgetsGetWidgetPreviewResponseDto
    }

    object AppWidgetsGetWidgetPreviewRestrictions {
        const val CODE_MAX_LENGTH = 100_000
        const val APP_ID_MIN = 0L
        const val GROUP_ID_MIN = 1L
    }
}
