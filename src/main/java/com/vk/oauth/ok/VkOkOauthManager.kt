package com.vk.oauth.ok

import android.content.Context
import android.content.Intent
import org.json.JSONObject
import ru.ok.android.sdk.OkListener

/**
 * Sign-in with the OK account. Its server is outside this build, so a returning sign-in is always
 * refused as a network failure.
 */
object VkOkOauthManager {

    const val REQUEST_CODE = 0x0c0d

    fun getAppId(context: Context): String = ""

    fun getOkRedirectUri(): String = "http://localhost/ok"

    /** True when the result was this sign-in's (and [listener] heard the refusal). */
    fun onOAuthCodeFlowResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OkListener): Boolean {
        if (requestCode != REQUEST_CODE) return false
        listener.onError(JSONObject().toString())
        return true
    }
}
