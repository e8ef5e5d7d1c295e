/*
 * Shared base for carousel rows that hold a list of apps; equality and identity both compare app
 * lists, and both only against CarouselItem instances.
 */
package com.vk.superapp.apps.internal

import com.vk.superapp.api.dto.app.WebApiApplication

internal abstract class BaseCarouselItem(val apps: List<WebApiApplication>) :
    BaseAppItem() {

    override fun checkEquals(item: BaseAppItem): Boolean {
        return item is CarouselItem && item.apps == apps
    }

    override fun checkTheSame(item: BaseAppItem): Boolean {
        return item is CarouselItem && item.apps == apps
    }

}
