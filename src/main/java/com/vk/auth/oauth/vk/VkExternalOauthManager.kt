package com.vk.auth.oauth.vk

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts the external sign-in: hands its URI to the provider's app or the browser. */
object VkExternalOauthManager {

    /** Where the provider sends the user back: a deep link of this app. */
    fun getVkExternalRedirectUrl(context: Context): String = "vk${context.packageName}://external_auth"

    fun startAuth(context: Context, params: VkExternalOauthStartParams) {
        val intent = Intent(Intent.ACTION_VIEW, params.uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
