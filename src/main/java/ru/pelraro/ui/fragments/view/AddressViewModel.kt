/*
 * Immutable holder for one address's email, names, RFC 822 token and muted flag.
 */
package ru.pelraro.ui.fragments.view

data class AddressViewModel(
    val email: String,
    val name: String,
    val formattedName: String,
    val rfc822Token: String,
    val isMuted: Boolean
)
