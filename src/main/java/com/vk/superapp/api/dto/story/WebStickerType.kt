package com.vk.superapp.api.dto.story

/** The kinds of sticker a mini app can put on a story. */
enum class WebStickerType {
    TIME
}
