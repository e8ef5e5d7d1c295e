package com.vk.stat.model.builders

import com.vk.stat.model.builders.base.BaseProductEventBuilder
import com.vk.stat.scheme.SchemeStat

/** Sends a product event that carries an action. */
open class ProductActionEventBuilder : BaseProductEventBuilder<SchemeStat.TypeAction> {
    constructor() : super()
    constructor(screen: SchemeStat.EventScreen, payload: SchemeStat.TypeAction) : super(screen, payload)
}
