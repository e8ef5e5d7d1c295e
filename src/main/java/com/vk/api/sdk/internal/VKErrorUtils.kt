package com.vk.api.sdk.internal

import android.os.Bundle
import com.vk.api.sdk.exceptions.VKApiExecutionException
import org.json.JSONObject

/** Reads the "error" object of an answer. */
object VKErrorUtils {

    @JvmStatic
    fun hasError(body: JSONObject): Boolean = body.has("error") || body.has("execute_errors")

    @JvmStatic
    fun parseSimpleError(error: JSONObject, method: String?): VKApiExecutionException {
        val code = error.optInt("error_code", -1)
        val message = error.optString("error_msg", "")
        val localized = error.optString("error_text", "")
        val extra = Bundle()
        error.optString("extension_hash").takeIf { it.isNotEmpty() }?.let {
            extra.putString(VKApiExecutionException.EXTRA_EXTENSION_HASH, it)
        }
        error.optString("access_token").takeIf { it.isNotEmpty() }?.let {
            extra.putString(VKApiExecutionException.EXTRA_ACCESS_TOKEN, it)
        }
        return VKApiExecutionException(
            code = code,
            apiMethod = method ?: error.optJSONObject("request_params")?.optString("method").orEmpty(),
            hasLocalizedMessage = localized.isNotEmpty(),
            detailMessage = localized.ifEmpty { message },
            extra = extra,
            errorMsg = message,
            subcode = error.optInt("error_subcode", -1),
            userBanInfo = error.optJSONObject("ban_info")
        )
    }

    /** The error of an answer body, or null when it has none. */
    @JvmStatic
    fun parseError(body: JSONObject, method: String?): VKApiExecutionException? {
        body.optJSONObject("error")?.let { return parseSimpleError(it, method) }
        val errors = body.optJSONArray("execute_errors") ?: return null
        if (errors.length() == 0) return null
        val all = (0 until errors.length()).map { parseSimpleError(errors.getJSONObject(it), method) }
        val first = all.first()
        return VKApiExecutionException(
            first.code, first.apiMethod, first.hasLocalizedMessage, first.detailMessage,
            first.extra, all, first.errorMsg, first.subcode, first.userBanInfo
        )
    }
}
