package com.vk.superapp.api.dto.app

import org.json.JSONObject

/** A user's subscription in a game or mini app; times are in seconds, [cancelReason] tells whether one was given. */
data class GameSubscription(
    val id: Int,
    val itemId: String,
    val status: String,
    val price: Int,
    val period: Int,
    val createTime: Int,
    val updateTime: Int,
    val periodStartTime: Int,
    val photoUrl: String,
    val title: String,
    val applicationName: String,
    val expireTime: Long,
    val trialExpireTime: Long,
    val appId: Int,
    val cancelReason: Boolean,
    val isGame: Boolean
) {
    companion object {
        fun parse(json: JSONObject): GameSubscription = GameSubscription(
            id = json.getInt("id"),
            itemId = json.getString("item_id"),
            status = json.getString("status"),
            price = json.getInt("price"),
            period = json.getInt("period"),
            createTime = json.getInt("create_time"),
            updateTime = json.getInt("update_time"),
            periodStartTime = json.getInt("period_start_time"),
            photoUrl = json.optString("photo_url"),
            title = json.optString("title"),
            applicationName = json.optString("application_name"),
            expireTime = json.optLong("expire_time"),
            trialExpireTime = json.optLong("trial_expire_time"),
            appId = json.optInt("app_id"),
            cancelReason = json.optString("cancel_reason").isNotBlank(),
            isGame = json.optBoolean("is_game")
        )
    }
}
