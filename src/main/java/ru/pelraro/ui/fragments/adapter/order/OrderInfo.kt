/*
 * Serializable order summary holding detail and shop links, a Long delivery date defaulting to 0,
 * and its items.
 */
package ru.pelraro.ui.fragments.adapter.order

import java.io.Serializable

data class OrderInfo(
    val detailsUrl: String? = null,
    val shopUrl: String? = null,
    val deliveryDate: Long = 0,
    val items: List<OrderItem> = emptyList()
) : Serializable
