package com.vk.superapp.core.errors

import com.vk.api.sdk.exceptions.VKApiExecutionException
import org.json.JSONObject
import java.io.IOException

/**
 * Errors a mini app receives from the bridge, in the shapes of com.vk.superapp.js.bridge.Responses:
 * client errors carry a reason code, API errors the server's code and message.
 */
object VkAppsErrors {

    enum class Client(val code: Int, val reason: String) {
        UNKNOWN_ERROR(1, "Unknown error"),
        MISSING_PARAMS(2, "Missing required params"),
        CONNECTION_LOST(3, "Connection lost"),
        USER_DENIED(4, "User denied"),
        INVALID_PARAMS(5, "Invalid params"),
        UNSUPPORTED_PLATFORM(6, "Unsupported platform"),
        NO_PERMISSIONS(7, "No device permission"),
        CUSTOM_ERROR(1, "Unknown error");

        fun toJSON(customMessage: String? = null): JSONObject = JSONObject()
            .put("error_type", "client_error")
            .put("error_data", JSONObject()
                .put("error_code", code)
                .put("error_reason", customMessage ?: reason))
    }

    /** The bridge error for a failed request: the API's own error, a lost connection, or unknown. */
    @JvmStatic
    fun createForApi(error: Throwable): JSONObject = when (error) {
        is VKApiExecutionException -> JSONObject()
            .put("error_type", "api_error")
            .put("error_data", JSONObject()
                .put("error_code", error.code)
                .put("error_msg", error.errorMsg ?: error.detailMessage))
        is IOException -> Client.CONNECTION_LOST.toJSON()
        else -> Client.UNKNOWN_ERROR.toJSON()
    }

    /** The client error that stands for a failed request. */
    @JvmStatic
    fun provideForApi(error: Throwable): Client = if (error is IOException) Client.CONNECTION_LOST else Client.UNKNOWN_ERROR
}
