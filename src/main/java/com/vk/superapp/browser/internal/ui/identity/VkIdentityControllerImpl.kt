package com.vk.superapp.browser.internal.ui.identity

import android.content.Context
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.errors.VkAppsErrors

/**
 * Answers the app's personal-card request with the user's chosen identity of each asked type; an
 * empty card is refused as the user's denial.
 */
class VkIdentityControllerImpl(private val fragment: VkBrowserFragment) : VkIdentityController {

    override fun requestIdentity(identityContext: WebIdentityContext) {
        val context = fragment.context ?: return
        val bridge = fragment.browserBridge()
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val event = identityContext.getEvent(prefs)
        if (event == null) {
            bridge.sendEventFailed(JsApiMethodType.GET_PERSONAL_CARD, VkAppsErrors.Client.USER_DENIED)
        } else {
            bridge.sendEventSuccess(JsApiMethodType.GET_PERSONAL_CARD, event)
        }
    }

    private companion object {
        const val PREFS = "vk_identity"
    }
}
