/*
 * Relays the order confirmation sheet's result back to the browser view. Confirming passes the
 * auto-buy choice, application id, order id and confirm hash to confirmOrder, and dismissing
 * reports a USER_DENIED failure for SHOW_ORDER_BOX to the web app.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.AutoBuyStatus
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebOrderInfo
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderConfirmSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

private class ConfirmFormCallback(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val orderInfo: WebOrderInfo
) : VkOrderConfirmSheetDialog.Callback {

    override fun onConfirm(isAutoBuyChecked: Boolean?) {
        browserView.confirmOrder(
            when (isAutoBuyChecked) {
                true -> AutoBuyStatus.CHECKED
                false -> AutoBuyStatus.UNCHECKED
                else -> AutoBuyStatus.DISABLED
            },
            application.id,
            orderInfo.orderId,
            orderInfo.confirmHash.orEmpty()
        )
    }

    override fun onDismiss() = browserView.browser.sendFailureEvent(
        JsApiMethodType.SHOW_ORDER_BOX,
        VkAppsErrors.Client.USER_DENIED
    )
}
