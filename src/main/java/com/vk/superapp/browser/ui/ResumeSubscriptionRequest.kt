/*
 * Acts as a function that sends a resume-subscription request for this application and
 * subscription id, with an optional app id, and wraps each result in SubscriptionOrder.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappApi

import io.reactivex.rxjava3.core.Observable

private class ResumeSubscriptionRequest(
    private val application: WebApiApplication,
    private val subscriptionId: Int
) : (Int?) -> Observable<SubscriptionOrder> {
    override fun invoke(appId: Int?): Observable<SubscriptionOrder> =
        superappApi.app.sendAppResumeSubscription(application.id, subscriptionId, appId).map(::SubscriptionOrder)
}
