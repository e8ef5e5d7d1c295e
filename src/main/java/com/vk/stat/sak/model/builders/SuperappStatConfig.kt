package com.vk.stat.sak.model.builders

/** What every session event says about the app; the user id is read anew for each event. */
data class SuperappStatConfig(
    val sakVersion: String,
    val packageName: String,
    val appId: Int,
    val deviceId: String,
    val userIdProvider: () -> Int?
)
