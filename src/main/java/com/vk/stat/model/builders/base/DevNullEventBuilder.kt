/*
 * Wraps a single TypeDevNullItem, set through event(), into a StatDevNullEvent, and ties
 * validation to an optional lambda.
 */
package com.vk.stat.model.builders.base

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.model.StatDevNullEvent
import com.vk.stat.scheme.SchemeStat

open class DevNullEventBuilder(
    protected val isEnabled: (() -> Boolean)? = null
) : BaseEventBuilder<StatDevNullEvent>() {

    private var item: SchemeStat.TypeDevNullItem? = null

    override fun build(): StatDevNullEvent? {
        val devNullItem = nonNullField(item) ?: return null
        return StatDevNullEvent(devNullItem, saveState)
    }

    fun event(devNullEvent: SchemeStat.TypeDevNullItem): DevNullEventBuilder = apply {
        this.item = devNullEvent
    }

    override fun validate(): Boolean {
        // With no lambda supplied, validation passes; otherwise the lambda's answer is returned on
        // each call.
        return isEnabled?.invoke() ?: true
    }
}
