package com.vk.superapp.api.dto.utils

/** What a screen name stands for: the object's id and [type] ("user", "group", "application", ...), or unknown. */
data class ResolveScreenNameResult(
    val objectId: Long,
    val groupId: Long,
    val type: String
) {
    companion object {
        const val TYPE_UNKNOWN = "unknown"

        fun createUnknown(): ResolveScreenNameResult = ResolveScreenNameResult(0L, 0L, TYPE_UNKNOWN)
    }
}
