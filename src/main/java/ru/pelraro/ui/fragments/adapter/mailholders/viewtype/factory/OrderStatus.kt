/*
 * Holds a raw order status code plus an optional free-text extended status; both are nullable.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

interface OrderStatus {
    val orderStatus: String?
    val orderExtendStatus: String?
}
