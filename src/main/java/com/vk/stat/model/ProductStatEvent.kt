/*
 * Holds one product-stat payload with its screen and marks itself as a product event. getType()
 * picks the EventProductMain type from the payload's concrete class.
 */
package com.vk.stat.model

import com.vk.stat.scheme.SchemeStat

/**
 * Событие продуктовой статистики
 */
class ProductStatEvent(
    val screen: SchemeStat.EventScreen,
    val event: SchemeStat.EventProductMain.Payload,
    override val storeImmediately: Boolean = false
) : VKStatEvent() {

    override val isProductStatEvent = true

    /**
     * Throws IllegalArgumentException for any payload other than navgo, view, click or action.
     */
    fun getType(): SchemeStat.EventProductMain.Type = when (event) {
        is SchemeStat.TypeNavgo -> SchemeStat.EventProductMain.Type.TYPE_NAVGO
        is SchemeStat.TypeView -> SchemeStat.EventProductMain.Type.TYPE_VIEW
        is SchemeStat.TypeClick -> SchemeStat.EventProductMain.Type.TYPE_CLICK
        is SchemeStat.TypeAction -> SchemeStat.EventProductMain.Type.TYPE_ACTION
        else -> throw IllegalArgumentException("Type of ${event::class.java.simpleName} is unknown")
    }
}
