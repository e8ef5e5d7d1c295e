/*
 * Holds a scheme and three host names given at construction, so each instance can carry its own
 * values.
 */
package ru.pelraro.credentialsexchanger.data.network.urlprovider

class UrlProviderImpl(defaultScheme: String,
                      override val accountMailHost: String,
                      override val altAjMailHost: String,
                      override val authHost: String) : UrlProvider {
    override val scheme: String = defaultScheme
}
