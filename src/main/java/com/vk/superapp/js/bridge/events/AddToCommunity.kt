/*
 * Gson-mapped payloads for the AddToCommunity bridge event: a result whose data holds a group id,
 * a failure wrapping an optional client error, parameters carrying an optional request id, and a
 * platforms holder. The type strings default to fixed event names, so callers usually pass only
 * the data.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Objects
import com.vk.superapp.js.bridge.Responses

interface AddToCommunity : BaseEvent {
    data class Response(
        @SerializedName("type") val type: String = "VKWebAppAddToCommunityResult",
        @SerializedName("data") val data: Data
    ) : BaseEvent.Response {
        data class Data(
            @SerializedName("group_id") val groupId: Long,
            @SerializedName("request_id") val requestId: String? = null
        )

        /**
         * Returns a new Response instead of changing this one; both the outer object and its Data
         * are copied, so groupId and type stay as they were.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(data = data.copy(requestId = requestId))
    }

    data class Error(
        @SerializedName("type") val type: String? = "VKWebAppAddToCommunityFailed",
        @SerializedName("data") val clientError: Responses.ClientError? = null
    ) : BaseEvent.Error

    data class Parameters(
        @SerializedName("request_id") val requestId: String? = null
    ) : BaseEvent.Parameters

    data class Platforms(
        @SerializedName("platforms_all") val platformsAll: Objects.PlatformsAll? = null
    )
}
