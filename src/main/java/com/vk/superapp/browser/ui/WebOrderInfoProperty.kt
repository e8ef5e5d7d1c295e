/*
 * Function that reads the order info from a PingWebOrder, which may be null.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebOrderInfo

private object WebOrderInfoProperty : (PingWebOrder) -> WebOrderInfo? {
    override fun invoke(pingWebOrder: PingWebOrder) = pingWebOrder.webOrderInfo
}
