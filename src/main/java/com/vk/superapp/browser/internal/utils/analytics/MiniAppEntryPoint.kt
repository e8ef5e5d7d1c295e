/*
 * Lists mini-app entry points; safeValueOf matches names exactly and case-sensitively, falling
 * back to UNKNOWN.
 */
package com.vk.superapp.browser.internal.utils.analytics

enum class MiniAppEntryPoint {

    UNKNOWN,

    IM_CHAT_MARUSIA,

    IM_CHAT;

    companion object {

        fun safeValueOf(rawValue: String): MiniAppEntryPoint =
            values().firstOrNull { it.name == rawValue } ?: UNKNOWN
    }
}
