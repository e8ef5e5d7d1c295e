/*
 * Contract for one ordered item: image URL, display name, optional link.
 */
package ru.pelraro.ui.fragments.adapter.order

interface OrderItem {

    val imageUrl: String

    val name: String

    val itemUrl: String?
}
