/*
 * Carousel list item for one section's games, with view type 7.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

internal class GamesListCarouselItem(apps: List<WebApiApplication>) : BaseCarouselItem(apps) {
    override var viewType: Int = 7
}
