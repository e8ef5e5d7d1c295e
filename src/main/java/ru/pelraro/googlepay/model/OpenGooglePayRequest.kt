/*
 * Bundles the receiver, price text and request code that ViewState.GooglePayScreen carries.
 */
package ru.pelraro.googlepay.model

data class OpenGooglePayRequest(
    val receiver: String,
    val totalPrice: String,
    val requestCode: Int
)
