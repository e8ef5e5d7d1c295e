/*
 * Contract for a provider sign-in: startOAuth launches it, and onResultOAuth parses the result,
 * reporting through onError or onSuccess.
 */
package com.vk.auth.oauth.strategy

import android.app.Activity
import android.content.Intent
import android.os.Bundle

internal interface OAuthStrategy {
    fun startOAuth(activity: Activity, args: Bundle? = null)
    fun onResultOAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun onError(errorText: String)
    fun onSuccess(code: String, codeVerifier: String? = null)
}
