/*
 * Describes the Gson-serialized payloads of the recommend event: optional incoming parameters with
 * a request id, a success response wrapping a boolean result, and an error wrapping a client
 * error.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Responses

interface RecommendAction : BaseEvent {

    data class Parameters(
        @SerializedName("request_id") val requestId: String? = null
    ) : BaseEvent.Parameters

    data class Response(
        @SerializedName("type") val type: String = "VKWebAppRecommendResult",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Response {

        /**
         * Data classes are immutable, so this copies both levels; the request id ends up inside
         * the data object, not at the top level.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(data = data.copy(requestId = requestId))

        data class Data(
            @SerializedName("result") val result: Boolean,
            @SerializedName("request_id") val requestId: String? = null
        )
    }

    data class Error(
        @SerializedName("type") val type: String? = "VKWebAppRecommendationFailed",
        @SerializedName("data") val clientError: Responses.ClientError? = null
    ) : BaseEvent.Error
}
