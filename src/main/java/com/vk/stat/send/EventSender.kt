package com.vk.stat.send

import com.google.gson.JsonObject
import com.vk.stat.utils.Platform

/** Sends a batch of events for one platform; true when the server took them. */
interface EventSender {
    fun send(events: List<JsonObject>, platform: Platform): Boolean
}
