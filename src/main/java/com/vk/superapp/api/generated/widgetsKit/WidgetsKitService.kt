/*
 * Builds the only call in this namespace. It takes a widget, a peer and a payload, records them as
 * request parameters, and supplies a parser that unwraps the response envelope into an ok result.
 */
package com.vk.superapp.api.generated.widgetsKit

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for [widgetsKit] namespace
 *
 */
public interface WidgetsKitService {
    /** Send callback action
     * @param widgetId Widget ID
     * @param peerId Peer ID
     * @param payload Action data
     */
    public fun widgetsKitSendCallbackEvent(
        widgetId: Int,
        peerId: String,
        payload: String
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall(
        methodName = "widgetsKit.sendCallbackEvent",
        parser = { reader ->
            parseResponse(reader)
        }
    ).apply {
        addParam("widget_id", widgetId)
        addParam("peer_id", peerId)
        addParam("payload", payload)
    }

    /**
     * Reads the whole envelope with the shared Gson instance. A parameterized type lets the
     * generic response field come out typed as the ok result, and only that field is returned.
     */
    private fun parseResponse(reader: JsonReader): BaseOkResponseDto {
            val type =
            TypeToken.getParameterized(RootResponseDto::class.java,
            BaseOkResponseDto::class.java).type
            val root = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(reader, type)
            return root.response
        }
}
