/*
 * Acts as a function that, given an optional app id, sends a create-order request for this
 * application's order item and wraps each emitted result in PingWebOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.js.features.JsShowOrderBoxDelegate

import io.reactivex.rxjava3.core.Observable

private class CreateOrderRequest(
    private val application: WebApiApplication,
    private val orderInfo: JsShowOrderBoxDelegate.OrderInfo
) : (Int?) -> Observable<PingWebOrder> {
    /**
     * The appId argument goes through unchanged as the third parameter, so null is passed on as
     * null.
     */
    override fun invoke(appId: Int?): Observable<PingWebOrder> =
        superappApi.app.sendAppCreateOrder(application.id, orderInfo.item, appId).map(::PingWebOrder)
}
