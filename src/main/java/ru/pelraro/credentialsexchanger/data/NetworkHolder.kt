/*
 * Shared network setup: client stays null until assigned, while urlProvider starts as
 * UrlProviderDefaultImpl and can be replaced.
 */
package ru.pelraro.credentialsexchanger.data

import okhttp3.OkHttpClient
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProviderDefaultImpl

internal object NetworkHolder {

    var client: OkHttpClient? = null
    var urlProvider: UrlProvider = UrlProviderDefaultImpl()
}
