/*
 * Provides a factory function named after the interface that returns an anonymous implementation.
 * Its override passes every argument by name to the interface's default method. JvmName sets the
 * Java class name for these top-level declarations.
 */
@file:JvmName("AppWidgetsServiceKt")

package com.vk.superapp.api.generated.appWidgets

import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewResponseDto
import com.vk.api.generated.appWidgets.dto.AppWidgetsGetWidgetPreviewTypeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId

fun AppWidgetsService(): AppWidgetsService = object : AppWidgetsService {
    override fun appWidgetsGetWidgetPreview(
        groupId: UserId,
        appId: Int,
        code: String,
        type: AppWidgetsGetWidgetPreviewTypeDto
    ): ApiMethodCall<AppWidgetsGetWidgetPreviewResponseDto> = super.appWidgetsGetWidgetPreview(
        groupId = groupId,
        appId = appId,
        code = code,
        type = type
    )
}
