package com.vk.superapp.browser.internal.data

/** Colours of the status and navigation bars and the style of the status bar's icons. */
data class StatusNavBarConfig(
    val statusColor: Int?,
    val style: String?,
    val navColor: Int?
)
