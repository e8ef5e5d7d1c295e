/*
 * Exposes a scheme and three host names as read-only strings.
 */
package ru.pelraro.credentialsexchanger.data.network.urlprovider

interface UrlProvider {
    val authHost: String
    val accountMailHost: String
    val altAjMailHost: String
    val scheme: String
}
