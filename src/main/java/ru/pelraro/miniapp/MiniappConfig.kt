/*
 * Immutable miniapp settings made of enabled and auth flags, an app URL and an isUrlDirect flag.
 */
package ru.pelraro.miniapp

data class MiniappConfig(
    val isEnabled: Boolean,
    val isAuthUsed: Boolean,
    val appUrl: String,
    val isUrlDirect: Boolean
)
