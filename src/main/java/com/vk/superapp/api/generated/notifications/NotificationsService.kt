/*
 * Builds the call for notifications.hide and parses its reply, a BaseBoolIntDto, out of the
 * RootResponseDto envelope through a parameterized Gson type.
 */
package com.vk.superapp.api.generated.notifications

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface NotificationsService {
    public fun notificationsHide(query: String? = null): ApiMethodCall<BaseBoolIntDto> =
        InternalApiMethodCall<BaseBoolIntDto>("notifications.hide") {
            it.parseBaseBoolIntResponse()
        }.apply {
            // query is optional; when it is null, the request goes out with no parameters at all.
            if (query != null) {
                addParam("query", query)
            }
        }

    private fun JsonReader.parseBaseBoolIntResponse(): BaseBoolIntDto {
        val wrapperType = TypeToken.getParameterized(
            RootResponseDto::class.java,
            BaseBoolIntDto::class.java
        ).type
        // fromJson reads from this JsonReader using the explicit envelope type, and only response
        // is returned.
        val wrapper =
            GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(this, wrapperType)
        return wrapper.response
    }
}
