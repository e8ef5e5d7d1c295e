/*
 * Map pin rendered by toString as latitude,longitude,color_image, with the icon's own toString
 * last.
 */
package com.vk.superapp.api.dto.geo.staticmap

import com.vk.superapp.api.dto.geo.Position

data class Pin(
    val position: Position,
    val icon: PinIcon
) {
    override fun toString(): String = "${position.latitude},${position.longitude},$icon"
}
