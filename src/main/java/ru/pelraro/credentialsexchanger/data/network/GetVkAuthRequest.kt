package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Asks whether the account of the access token is linked to a VK ID, and its token if so.
 */
class GetVkAuthRequest(
    client: OkHttpClient,
    accessToken: String,
) : BaseAsyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("access_token" to accessToken)

    override fun getParams(): HashMap<String, Any> = params

    override fun getHost(): String = urlProvider.authHost

    override fun getPath(): String = "api/v1/vk/auth"

    override fun getScheme(): String = urlProvider.scheme

    override fun parseResponse(responseBody: JSONObject): Response {
        val vkToken = responseBody.optString("vk_token", "")
        val vkId = responseBody.optString("vk_id", "")
        return if (vkToken.isNotEmpty() && vkId.isNotEmpty()) {
            VkAuthResponse.SuccessLinkExists(vkToken, vkId)
        } else {
            VkAuthResponse.SuccessLinkNotExists()
        }
    }
}
