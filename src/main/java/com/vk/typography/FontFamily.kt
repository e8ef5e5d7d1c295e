package com.vk.typography

/** Weights of the app's text font. */
enum class FontFamily {
    REGULAR,
    MEDIUM
}
