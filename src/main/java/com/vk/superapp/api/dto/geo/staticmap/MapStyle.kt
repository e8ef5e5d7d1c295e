/*
 * Static map styles, each carrying the lowercase string sent as its value.
 */
package com.vk.superapp.api.dto.geo.staticmap

enum class MapStyle(val value: String) {
    MAPSME("mapsme"),
    LIGHT("light")
}
