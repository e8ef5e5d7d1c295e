/*
 * Defines the Gson-serialized payloads for an add-to-home-screen bridge event: optional request
 * parameters, a response wrapping a boolean result, an error carrying an optional client error,
 * and a platform descriptor.
 */
package com.vk.superapp.js.bridge.events

import com.google.gson.annotations.SerializedName
import com.vk.superapp.js.bridge.Objects
import com.vk.superapp.js.bridge.Responses

interface AddToHomeScreen: BaseEvent {
    data class Parameters(
        @SerializedName("request_id")
        val requestId: String? = null
    ) : BaseEvent.Parameters

    /**
     * The type defaults to a fixed event name, so callers normally pass only data.
     */
    data class Response(
        @SerializedName("type")
        val type: String = "VKWebAppAddToHomeScreenResult",
        @SerializedName("data")
        val data: Data
    ) : BaseEvent.Response {

        /**
         * Builds a new Response with the id placed inside the nested Data; both data classes are
         * copied, so the receiver stays unchanged.
         */
        override fun setRequestId(requestId: String): BaseEvent.Response = copy(
            data = data.copy(requestId = requestId)
        )

        data class Data(
            @SerializedName("result")
            val result: Boolean,
            @SerializedName("request_id")
            val requestId: String? = null,
        )
    }

    data class Error(
        @SerializedName("type")
        val type: String? = "VKWebAppAddToHomeScreenFailed",
        @SerializedName("data")
        val clientError: Responses.ClientError? = null,
    ) : BaseEvent.Error

    data class Platforms(
        @SerializedName("platforms_mobile_android_only")
        val platformsMobileAndroidOnly: Objects.PlatformsMobileAndroidOnly? = null,
    )
}
