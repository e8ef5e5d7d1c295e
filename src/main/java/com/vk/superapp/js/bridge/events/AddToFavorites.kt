/*
 * Gson-mapped payloads for the AddToFavorites bridge event, shaped like the community one but
 * reporting a Boolean result instead of a group id. Response and Error default their type to fixed
 * event names, and both Parameters and the response data carry an optional request id.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Objects
import com.vk.superapp.js.bridge.Responses

interface AddToFavorites : BaseEvent {
    data class Response(
        @SerializedName("type") val type: String = "VKWebAppAddToFavoritesResult",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Response {
        data class Data(
            @SerializedName("result") val result: Boolean,
            @SerializedName("request_id") val requestId: String? = null
        )

        /**
         * Copies Response and its Data rather than mutating them, so result and type are kept and
         * only the request id changes.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(data = data.copy(requestId = requestId))
    }

    data class Error(
        @SerializedName("type") val type: String? = "VKWebAppAddToFavoritesFailed",
        @SerializedName("data") val clientError: Responses.ClientError? = null
    ) : BaseEvent.Error

    data class Parameters(
        @SerializedName("request_id") val requestId: String? = null
    ) : BaseEvent.Parameters

    data class Platforms(
        @SerializedName("platforms_all") val platformsAll: Objects.PlatformsAll? = null
    )
}
