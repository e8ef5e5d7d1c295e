/*
 * Acts as a function that sends a create-subscription request for this application and item, with
 * an optional app id, and wraps each result in SubscriptionOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi

import io.reactivex.rxjava3.core.Observable

private class CreateSubscriptionRequest(
    private val application: WebApiApplication,
    private val item: String
) : (Int?) -> Observable<SubscriptionOrder> {
    override fun invoke(appId: Int?): Observable<SubscriptionOrder> =
        superappApi.app.sendAppCreateSubscription(application.id, item, appId).map(::SubscriptionOrder)
}
