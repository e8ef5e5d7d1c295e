package com.vk.superapp.browser.internal.bridges.js

import android.webkit.JavascriptInterface
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

/**
 * The bridge of the sign-in pages: the sign-in data they get can be replaced by the screen that
 * opened them ([authDataOverride]), as can the credentials and whether the session is kept.
 */
class JsVkOverridenAuthBridge(
    presenter: VkUiView.Presenter?,
    private val authDataOverride: (AuthData) -> AuthData,
    private val credentialsOverride: (VkAuthCredentials?) -> VkAuthCredentials?,
    private val keepAliveOverride: (Boolean) -> Boolean
) : JsVkBrowserBridge(presenter) {

    /** The sign-in data the page sees. */
    fun authData(): AuthData = authDataOverride(superappAuth.getAuth())

    fun credentials(credentials: VkAuthCredentials?): VkAuthCredentials? = credentialsOverride(credentials)

    fun keepAlive(keepAlive: Boolean): Boolean = keepAliveOverride(keepAlive)

    @JavascriptInterface
    fun VKWebAppGetAuthToken(data: String?) {
        if (!onJsApiCalled(JsApiMethodType.GET_AUTH_TOKEN, data)) return
        val auth = authData()
        val token = auth.accessToken
        if (token.isNullOrEmpty()) {
            sendEventFailed(JsApiMethodType.GET_AUTH_TOKEN, VkAppsErrors.Client.USER_DENIED)
        } else {
            sendEventSuccess(
                JsApiMethodType.GET_AUTH_TOKEN,
                JSONObject().put("access_token", token).put("user_id", auth.userId.value),
                getRequestId(data)
            )
        }
    }
}
