/*
 * Holds animation items with a ttl; mergeAnimation copies cached byte data onto fresh items by
 * url.
 */
package com.vk.superapp.api.dto.menu

data class SuperAppAnimationConfig(
    val items: List<Animation>,
    val ttl: Int
) {
    fun mergeAnimation(cache: SuperAppAnimationConfig): SuperAppAnimationConfig {
        val rspItems = items.map {
            val byteArrayUrl = cache.items.firstOrNull { c -> c.url == it.url }?.byteArrayUrl
            // Matched by urlDark alone, so it may come from a different cached item than the light
            // data; no match leaves null.
            val byteArrayUrlDark = cache.items.firstOrNull { c -> c.urlDark == it.urlDark }?.byteArrayUrlDark
            it.copy(byteArrayUrl = byteArrayUrl, byteArrayUrlDark = byteArrayUrlDark)
        }
        return SuperAppAnimationConfig(rspItems, ttl)
    }

    val isShakeAnimationExist: Boolean
        get() = items.any { item -> item.action == Action.SHAKE }
}
