/*
 * Returns constant strings for every property: three hard-coded host names and the https scheme,
 * with no state or configuration.
 */
package ru.pelraro.credentialsexchanger.data.network.urlprovider

class UrlProviderDefaultImpl : UrlProvider {
    override val authHost: String
        get() = "alt-auth.service.example"

    override val accountMailHost: String
        get() = "account.service.example"

    override val altAjMailHost: String
        get() = "alt-aj-https.service.example"

    override val scheme: String
        get() = "https"
}
