/*
 * Builds the Gson used for normal output, registering custom serializers for the event type, the
 * OK response and FilteredString, so filtered fields appear as their bare value or null.
 */
package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonCreator {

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
        gsonBuilder.registerTypeAdapter(
            FilteredString::class.java,
            FilteredString.Serializer()
        )
        return gsonBuilder.create()
    }
}
