/*
 * Result of obtaining VK credentials: either a VK token with its VK ID, or an error string.
 */
package ru.pelraro.credentialsexchanger.core

sealed class VkCredResponse {
    class Success(val vkToken: String, val vkId: String): VkCredResponse()
    class Fail(val error: String): VkCredResponse()
}
