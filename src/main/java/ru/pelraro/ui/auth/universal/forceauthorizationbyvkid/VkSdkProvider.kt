/*
 * Contract for getting VK silent-auth tokens and an OAuth client id, each wrapped in a sealed
 * Success/Error result so callers branch on the type instead of catching exceptions.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid

interface VkSdkProvider {
    sealed class VkTokensResult {
        class Success(val uuid: String, val silentToken: String): VkTokensResult()
        class Error: VkTokensResult()
    }

    sealed class ClientIdResult {
        class Success(val clientId: String): ClientIdResult()
        class Error: ClientIdResult()
    }

    suspend fun fetchVkTokens(): VkTokensResult
    fun getClientIdResult(): ClientIdResult
}
