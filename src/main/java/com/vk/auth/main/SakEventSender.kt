/*
 * Sends batches of stat events through the superapp stat API, choosing the endpoint by platform
 * value (SAK or VK) and by whether the user is logged in. Each request calls blockingFirst, so
 * send blocks the calling thread until the first result arrives.
 */
package com.vk.auth.main

import com.google.gson.JsonObject
import com.vk.stat.send.EventSender
import com.vk.stat.utils.Platform
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth

class SakEventSender : EventSender {

    override fun send(events: List<JsonObject>, platform: Platform): Boolean {
        if (platform.value == "SAK") {
            return if (superappAuth.isLoggedIn()) {
                superappApi.stat.sendStatSAKMobileEventsAddRequest(events).blockingFirst()
            } else {
                superappApi.stat.sendStatSAKMobileEventsAnonymouslyAddRequest(events).blockingFirst()
            }
        }
        if (platform.value == "VK") {
            return if (superappAuth.isLoggedIn()) {
                superappApi.stat.sendStatEventsAddRequest(events).blockingFirst()
            } else {
                superappApi.stat.sendStatEventsAnonymouslyAddRequest(events).blockingFirst()
            }
        }
        // Any platform value other than SAK or VK sends nothing and returns false.
        return false
    }
}
