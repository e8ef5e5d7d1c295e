/*
 * Contract for fetching a VK account's silent-auth info, or null.
 */
package ru.pelraro.util.vk_account

import com.vk.silentauth.SilentAuthInfo

interface VkAccountProvider {

    suspend fun fetchSilentAuthInfo(): SilentAuthInfo?
}
