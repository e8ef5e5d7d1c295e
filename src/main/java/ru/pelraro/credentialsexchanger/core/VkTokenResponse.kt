/*
 * Result of a VK token request. On success it holds a token along with the VK token, VK ID and the
 * account list. Otherwise it holds an error string.
 */
package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.entity.Account

sealed class VkTokenResponse {
    class Success(val token: String, val vkToken: String, val vkId: String, val accounts: List<Account>): VkTokenResponse()
    class Fail(val error: String): VkTokenResponse()
}
