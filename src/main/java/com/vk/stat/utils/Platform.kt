package com.vk.stat.utils

/** The stats platform an event goes to, e.g. "SAK" or "VK". */
data class Platform(val value: String)
