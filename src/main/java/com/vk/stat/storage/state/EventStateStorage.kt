/*
 * Stores the last EventState per product flag and platform; restoring reads several platforms at
 * once, while removal is keyed by the product flag alone.
 */
package com.vk.stat.storage.state

import com.vk.stat.utils.EventState
import com.vk.stat.utils.Platform

interface EventStateStorage {

    fun saveState(state: EventState, isProduct: Boolean, platform: Platform)

    fun restoreState(isProduct: Boolean, platforms: List<Platform>) : EventState

    fun removeState(isProduct: Boolean)
}
