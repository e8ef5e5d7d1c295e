package com.vk.api.sdk

import org.json.JSONObject

/** Told when the server rejects the current credentials (expired token or banned user). */
interface VKApiIllegalCredentialsListener {
    fun onInvalidCredentials(methodName: String?, userBanInfo: JSONObject?)

    /** Told when the server says the user's account is deactivated. */
    fun onUserDeactivated(methodName: String?) {}
}
