package ru.pelraro.network.hostprovider.customquery

import android.net.Uri
import ru.pelraro.network.HostProvider

/**
 * Переносит вызовы к [HostProvider] из API-команды, переопределяя [HostProvider.getUrlBuilder]
 * путём и параметрами из [CustomQueryParams]. Остальные вызовы (в т.ч. подпись) делегируются
 * [defaultHostProvider].
 */
class CustomQueryHostProvider(
        private val defaultHostProvider: HostProvider,
        private val params: CustomQueryParams
): HostProvider by defaultHostProvider {

    /**
     * The path is appended encoded as given and each parameter is added after whatever query the
     * default builder already holds, so the default host and base path come first.
     */
    override fun getUrlBuilder(): Uri.Builder = defaultHostProvider.getUrlBuilder().apply {
        appendEncodedPath(params.getQueryPath())
        for ((key, value) in params.getQueryParams()) {
            appendQueryParameter(key, value)
        }
    }
}
