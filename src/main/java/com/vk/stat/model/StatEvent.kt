/*
 * Flags that each statistics event exposes: whether it is stored immediately and whether it counts
 * as product statistics.
 */
package com.vk.stat.model

interface StatEvent {
    val storeImmediately: Boolean
    val isProductStatEvent: Boolean
}
