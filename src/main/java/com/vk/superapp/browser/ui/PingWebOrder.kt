/*
 * Adapts WebOrderInfo to Order; it counts as ready only when its status is LOADED.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.Status
import com.vk.superapp.api.dto.app.WebOrderInfo

internal class PingWebOrder(val webOrderInfo: WebOrderInfo) : Order {
    override val orderId: Int = webOrderInfo.orderId
    override val isReady: Boolean = webOrderInfo.status == Status.LOADED
}
