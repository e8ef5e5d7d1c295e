/*
 * The two outcomes of confirming a subscription, produced by OrdersConfirmSubscription.
 */
package com.vk.superapp.api.internal.requests.app

enum class SubscriptionConfirmResult { SUCCESS, FAILURE }
