/*
 * Gson-mapped payloads for the allow-messages-from-group event: parameters keyed by group id, a
 * success response with a boolean result, an error wrapping a client error, and a platforms
 * holder.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Objects
import com.vk.superapp.js.bridge.Responses

interface AllowMessagesFromGroup : BaseEvent {

    data class Parameters(
        @SerializedName("group_id")
        val groupId: Long,
        @SerializedName("key")
        val key: String? = null,
        @SerializedName("intents")
        val intents: List<String>? = null,
        @SerializedName("subscribe_ids")
        val subscribeIds: List<Int>? = null,
        @SerializedName("request_id")
        val requestId: String? = null
    ) : BaseEvent.Parameters

    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppAllowMessagesFromGroupResult",
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Response {

        /**
         * Returns a new Response whose nested Data holds the given request id; because both steps
         * use data-class copy, the receiver is left unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response =
            copy(data = data.copy(requestId = requestId))

        data class Data(
            @SerializedName("result")
            val allowed: Boolean,
            @SerializedName("request_id")
            val requestId: String? = null,
        )
    }

    data class Error(
        @SerializedName("type")
        val type: String? = "VKWebAppAllowMessagesFromGroupFailed",
        @SerializedName("data")
        val eventError: Responses.ClientError? = null
    ) : BaseEvent.Error {
        /**
         * Wraps a client error positionally while keeping the default failure type.
         */
        constructor(error: Responses.ClientError?) : this(eventError = error)
    }

    data class Platforms(
        @SerializedName("platforms_all")
        val platformsAll: Objects.PlatformsAll? = null
    )
}
