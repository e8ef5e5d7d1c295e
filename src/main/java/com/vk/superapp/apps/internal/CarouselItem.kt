/*
 * Carousel row of apps that uses the plain ITEM_CAROUSEL view type.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

internal class CarouselItem(apps: List<WebApiApplication>) : BaseCarouselItem(apps) {
    override var viewType: Int = ITEM_CAROUSEL
}
