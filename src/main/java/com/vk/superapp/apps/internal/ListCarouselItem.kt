/*
 * Carousel item built from an apps section's items, with view type 4.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.AppsSection

internal class ListCarouselItem(appsSection: AppsSection) : BaseCarouselItem(appsSection.items) {
    override var viewType: Int = 4
}
