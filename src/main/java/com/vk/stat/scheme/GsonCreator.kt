package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** Builds the Gson that writes events for sending: filtered strings go out as plain values. */
internal object GsonCreator {
    fun create(): Gson = GsonBuilder()
        .registerTypeAdapter(FilteredString::class.java, FilteredString.Serializer())
        .registerTypeAdapter(SchemeStat.BaseOkResponse::class.java, SchemeStat.BaseOkResponse.Serializer())
        .create()
}
