/*
 * Builds an execute request whose server-side script reads the account counters filtered to
 * notifications and returns that number parsed as an integer, which parse then reads from the
 * top-level response field.
 */
package com.vk.superapp.api.contract.execute.notification

import com.vk.superapp.api.internal.WebApiRequest

import org.json.JSONObject

class AppsNewNotificationsCountGet : WebApiRequest<Int>("execute") {
    init {
        param("code", notificationsCountScript)
    }

    override fun parse(responseJson: JSONObject): Int = responseJson.getInt("response")

    companion object {
        private val notificationsCountScript: String =
            "return parseInt(API.account.getCounters({\"filter\":\"notifications\"}).notifications);"
    }
}
