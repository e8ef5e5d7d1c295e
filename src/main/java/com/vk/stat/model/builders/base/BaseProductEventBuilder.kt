/*
 * Holds a source screen and a payload for a product event and turns them into a ProductStatEvent
 * only once both are present. They are filled either by the two-argument constructor or by
 * action().
 */
package com.vk.stat.model.builders.base

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.model.ProductStatEvent
import com.vk.stat.scheme.SchemeStat

abstract class BaseProductEventBuilder<Type : SchemeStat.EventProductMain.Payload> : BaseEventBuilder<ProductStatEvent> {
    protected open var sourceScreen: SchemeStat.EventScreen? = null

    protected open var payload: Type? = null

    constructor() : super()
    constructor(screen: SchemeStat.EventScreen, payload: Type) {
        action(screen, payload)
    }

    /**
     * Overwrites both fields together and returns the same builder so calls can be chained; a
     * later call replaces the earlier pair.
     */
    fun action(screen: SchemeStat.EventScreen, payload: Type): BaseProductEventBuilder<Type> {
        this.sourceScreen = screen
        this.payload = payload
        return this
    }

    override fun build(): ProductStatEvent? {
        // If either field is still null, build returns null instead of an event.
        val screen = nonNullField(sourceScreen) ?: return null
        val payload = nonNullField(this.payload) ?: return null
        return ProductStatEvent(screen, payload, saveState)
    }
}
