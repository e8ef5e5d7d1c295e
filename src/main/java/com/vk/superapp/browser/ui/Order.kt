/*
 * A polled order: an id sent back on the next ping and a flag that lets polling stop.
 */
package com.vk.superapp.browser.ui

internal interface Order {
    val orderId: Int
    val isReady: Boolean
}
