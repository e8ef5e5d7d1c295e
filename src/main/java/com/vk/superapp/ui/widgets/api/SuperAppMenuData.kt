/*
 * Pairs a menu response with its origin: the network, a widget update, or the cache, with a
 * warmed-up flag for the cache. Each getter reads through to the response on every call.
 */
package com.vk.superapp.ui.widgets.api

import com.vk.superapp.api.dto.widgets.InvalidWidgetInfo

data class SuperAppMenuData(val response: SuperAppMenuResponse, val source: Source) {
    val objects get() = response.objects
    val queueParams get() = response.queueParams
    val updateOptions get() = response.updateOptions
    val widgets get() = response.widgets
    val promoWidgetIds get() = response.promoWidgetIds
    val invalidWidgets: List<InvalidWidgetInfo> get() = response.invalidWidgets

    sealed class Source {
        object Network : Source()

        object WidgetUpdate : Source()

        data class Cache(val warmedUp: Boolean) : Source()
    }
}
