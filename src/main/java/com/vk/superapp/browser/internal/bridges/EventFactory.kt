package com.vk.superapp.browser.internal.bridges

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.EventNames
import java.io.IOException

/** Builds the client errors that bridge events carry, and reads an event's parameters. */
internal object EventFactory {

    private val gson = Gson()

    fun createInvalidParamsError(event: EventNames, bridge: JsVkBrowserCoreBridge?): Responses.ClientError =
        Responses.ClientError(
            errorData = Responses.ClientError.ErrorData.ReasonInvalidParamsValue(Responses.ReasonInvalidParams())
        )

    fun createUserDeniedError(eventName: EventNames, bridge: JsVkBrowserCoreBridge?): Responses.ClientError =
        Responses.ClientError(
            errorData = Responses.ClientError.ErrorData.ReasonUserDeniedValue(Responses.ReasonUserDenied())
        )

    /** A user's refusal; the group, when known, is named in the description. */
    fun createDeniedError(event: EventNames, groupId: Long?): Responses.ClientError =
        Responses.ClientError(
            errorData = Responses.ClientError.ErrorData.ReasonUserDeniedValue(
                Responses.ReasonUserDenied(errorDescription = groupId?.let { "group_id=$it" })
            )
        )

    /** A failed request: a lost connection, or an unknown error with the cause's message. */
    fun createError(event: EventNames, bridge: JsVkBrowserCoreBridge?, error: Throwable): Responses.ClientError {
        val data = when (error) {
            is IOException -> Responses.ClientError.ErrorData.ReasonConnectionLostValue(Responses.ReasonConnectionLost())
            is VKApiExecutionException -> Responses.ClientError.ErrorData.ReasonUnknownErrorValue(
                Responses.ReasonUnknownError(errorDescription = error.errorMsg)
            )
            else -> Responses.ClientError.ErrorData.ReasonUnknownErrorValue(
                Responses.ReasonUnknownError(errorDescription = error.message)
            )
        }
        return Responses.ClientError(errorData = data)
    }

    /**
     * Reads [params] as [clazz]; on a missing or malformed payload the event's invalid-params error
     * is sent through [errorCreator] and null is returned.
     */
    fun <T> parseParams(
        params: String?,
        clazz: Class<T>,
        event: EventNames,
        bridge: JsVkBrowserCoreBridge,
        errorCreator: ErrorCreator
    ): T? {
        val parsed = try {
            if (params.isNullOrEmpty()) null else gson.fromJson(params, clazz)
        } catch (e: JsonParseException) {
            null
        }
        if (parsed == null) {
            bridge.sendError(event, errorCreator.wrapClientError(createInvalidParamsError(event, bridge)))
        }
        return parsed
    }
}
