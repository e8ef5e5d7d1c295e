package com.vk.superapp.navigation

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.superappAnalytics

/** Reports where a mini app was opened from: its original link, the opened one and the app. */
class VkBrowserNavigationAnalytics(
    private val originalUrl: String,
    private val openUrl: String,
    private val app: WebApiApplication
) : VkWebAppOpenCallback {

    override fun onWebAppOpen(appId: Long) {
        if (appId != app.id) return
        superappAnalytics.trackEvent(
            "mini_app_navigation",
            mutableMapOf("app_id" to appId.toString(), "original_url" to originalUrl, "open_url" to openUrl)
        )
    }

    override fun onWebAppClose(appId: Long) = Unit
}
