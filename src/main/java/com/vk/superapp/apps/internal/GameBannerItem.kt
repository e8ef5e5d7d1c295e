/*
 * Carousel list item built from a list of applications, with view type 8.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

internal class GameBannerItem(apps: List<WebApiApplication>) : BaseCarouselItem(apps) {
    override var viewType: Int = 8
}
