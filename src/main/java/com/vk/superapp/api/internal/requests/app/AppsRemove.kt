/*
 * Sends apps.remove with a single id parameter, using the boolean request base.
 */
package com.vk.superapp.api.internal.requests.app

import com.vk.superapp.api.internal.WebBoolApiRequest

@Suppress("unused")
class AppsRemove(id: Long) : WebBoolApiRequest("apps.remove") {
    init {
        param("id", id)
    }
}
