/*
 * Navigation target with a route, an optional result key and a dismiss callback.
 */
package ru.pelraro.authorizesdk.util.mvi.navigation

abstract class Screen<T>(
    val route: T,
    val requestKey: String? = null,
    val onDismiss: (() -> Unit)? = null
)
