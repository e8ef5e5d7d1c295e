/*
 * Static map options defaulting to zoom 0, a 512 by 512 image, no pins and the MAPSME style.
 */
package com.vk.superapp.api.dto.geo.staticmap

import androidx.annotation.IntRange

data class StaticMapExtra(
    @IntRange val zoom: Int = 0,
    @IntRange val width: Int = 512,
    @IntRange val height: Int = 512,
    val pins: List<Pin> = emptyList(),
    val style: MapStyle = MapStyle.MAPSME
) {
    /**
     * Folds each field into the hash with multiplier 31 in declaration order, so equal field
     * values always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = zoom
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + pins.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }
}
