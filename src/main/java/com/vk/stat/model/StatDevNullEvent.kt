/*
 * Wraps one dev-null statistics item as a VKStatEvent, which by default is not stored immediately.
 */
package com.vk.stat.model

import com.vk.stat.scheme.SchemeStat

data class StatDevNullEvent(
    val event: SchemeStat.TypeDevNullItem,
    override val storeImmediately: Boolean = false
) : VKStatEvent() {

    fun type() = SchemeStat.EventCustomMain.Type.TYPE_DEV_NULL_ITEM
}
