package com.vk.api.sdk.exceptions

import android.os.Bundle
import org.json.JSONObject

/**
 * The server answered a method with an error: its code, optional subcode (-1 when absent) and
 * message, plus the extras some errors carry.
 */
open class VKApiExecutionException @JvmOverloads constructor(
    val code: Int,
    val apiMethod: String,
    val hasLocalizedMessage: Boolean,
    val detailMessage: String,
    val extra: Bundle? = Bundle.EMPTY,
    val executeErrors: List<VKApiExecutionException>? = null,
    val errorMsg: String? = null,
    val subcode: Int = -1,
    val userBanInfo: JSONObject? = null
) : VKApiException(detailMessage) {

    /** The method needs the user's password confirmed; the hash goes to the extension call. */
    val isPasswordConfirmRequired: Boolean
        get() = code == ERROR_PASSWORD_CONFIRM_REQUIRED

    val extensionHash: String
        get() = extra?.getString(EXTRA_EXTENSION_HASH).orEmpty()

    val accessToken: String?
        get() = extra?.getString(EXTRA_ACCESS_TOKEN)

    val isCaptchaError: Boolean
        get() = code == ERROR_CAPTCHA

    val isInvalidCredentialsError: Boolean
        get() = code == ERROR_AUTH || code == ERROR_USER_DEACTIVATED

    override fun toString(): String = "VKApiExecutionException(code=$code, subcode=$subcode, method=$apiMethod, message=$detailMessage)"

    companion object {
        const val ERROR_AUTH = 5
        const val ERROR_CAPTCHA = 14
        const val ERROR_USER_DEACTIVATED = 18
        const val ERROR_PASSWORD_CONFIRM_REQUIRED = 3609
        const val EXTRA_EXTENSION_HASH = "extension_hash"
        const val EXTRA_ACCESS_TOKEN = "access_token"
    }
}
