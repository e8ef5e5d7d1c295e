/*
 * Pairs a permitted cookie name with the domain suffix it applies to.
 */
package ru.pelraro.portal.app.adapter.web.configurator.cookie

data class Cookie(
    val domain: String,
    val name: String
)
