package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.WebStickerType
import org.json.JSONObject

/** The extra data of a story sticker of one [type], kept in parcels and sent as JSON. */
abstract class StickerAction : Serializer.StreamParcelableAdapter() {
    abstract val type: WebStickerType

    abstract fun toJson(): JSONObject?
}
