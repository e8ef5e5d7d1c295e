/*
 * Sends apps.removeFromMenu with only an app_id parameter, using the boolean request base.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

@Suppress("unused")
class AppsRemoveFromMenu(appId: Long) : WebBoolApiRequest("apps.removeFromMenu") {
    init {
        param("app_id", appId)
    }
}
