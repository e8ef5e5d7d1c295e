package com.vk.superapp

/**
 * What the host app tells the mini apps catalog: the custom actions it handles, the features it has on (sent
 * with each catalog request) and whether the catalog draws its sections on rounded backgrounds.
 */
interface SuperAppCatalogBridge {
    val customActions: Collection<String>
    val activeFeatures: String?
    fun isRoundedCornerBackgroundEnabled(): Boolean
}

/** The host's catalog bridge; none unless the host sets one. */
var superAppCatalogBridge: SuperAppCatalogBridge? = null
