/*
 * Process-wide store for credential results and a token; clearToken resets only token and leaves
 * both responses in place.
 */
package ru.pelraro.credentialsexchanger.data

import ru.pelraro.credentialsexchanger.core.VkCredResponse
import ru.pelraro.credentialsexchanger.data.network.MailAuthResponse

internal object CredsHolder {

    var vkCredResponse: VkCredResponse.Success? = null
    var mailAuthResponse: MailAuthResponse? = null
    var token: String? = null

    fun clearToken() {
        token = null
    }
}
