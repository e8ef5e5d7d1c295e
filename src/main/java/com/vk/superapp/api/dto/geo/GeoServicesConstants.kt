/*
 * Collects the string names for geo service parameters, split into general and static map groups.
 */
package com.vk.superapp.api.dto.geo

object GeoServicesConstants {

    // General
    const val API_KEY = "api_key"
    const val JSON = "json"

    // Static maps
    const val ZOOM = "zoom"
    const val LATLON = "latlon"
    const val WIDTH = "width"
    const val HEIGHT = "height"
    const val STYLE = "style"
    const val PINS = "pins"

}
