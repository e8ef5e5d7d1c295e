package com.vk.superapp.navigation

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappAnalytics
import com.vk.superapp.navigation.data.AppShareType

/** Bridge-call statistics of one opened app and the address it was opened at (non-public builds only). */
class VkBridgeAnalytics(val app: WebApiApplication, val url: String?) {

    /** Counts the app's bridge call [method] (with its extra [data]) in the host's analytics. */
    fun trackBridgeEvent(method: String, data: String?) {
        val params = mutableMapOf("app_id" to app.id.toString(), "method" to method)
        data?.let { params["data"] = it }
        superappAnalytics.trackEvent("vk_apps_bridge_call", params)
    }

    /** Counts a share through the bridge call [method], with where it was shared to. */
    fun trackSharingEvent(method: String, shareType: AppShareType) = trackBridgeEvent(method, shareType.value)
}
