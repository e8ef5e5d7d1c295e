/*
 * Builds a second Gson with the same event type and OK response serializers but without the
 * FilteredString one, so that type falls back to Gson's default handling.
 */
package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonCreatorPersistence {

    fun create(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            SchemeStatSak.TypeVkConnectNavigationItem.EventType::class.java,
            SchemeStatSak.TypeVkConnectNavigationItem.EventType.Serializer()
        )
        gsonBuilder.registerTypeAdapter(
            SchemeStatSak.BaseOkResponse::class.java,
            SchemeStatSak.BaseOkResponse.Serializer()
        )
        return gsonBuilder.create()
    }
}
