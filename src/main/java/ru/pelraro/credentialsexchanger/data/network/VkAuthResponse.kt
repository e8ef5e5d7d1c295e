/*
 * Success outcomes of VK sign-in: the VK token and id when a link exists, or nothing when no link
 * exists.
 */
package ru.pelraro.credentialsexchanger.data.network

sealed class VkAuthResponse : Response {
    class SuccessLinkExists(val vkToken: String, val vkId: String) : Response.Success()
    class SuccessLinkNotExists : Response.Success()
}
