package com.vk.stat.utils

/** An event ready to send: its JSON text and its platform. */
data class EventData(val brief: String, val platform: Platform)
