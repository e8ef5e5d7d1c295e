package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.dto.common.id.UserId
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

/** The Gson generated API answers are read with: ids come as plain numbers. */
object GsonHolder {

    @JvmStatic
    val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(UserId::class.java, JsonDeserializer { json, _, _ -> UserId(json.asLong) })
            .registerTypeAdapter(UserId::class.java, JsonSerializer<UserId> { src, _, _ -> JsonPrimitive(src.value) })
            .create()
    }
}
