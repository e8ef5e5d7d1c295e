package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Binds the signed-in account to the VK ID of the silent token.
 */
class BindCurrentAccountRequest(
    client: OkHttpClient,
    accessToken: String,
    silentToken: String,
    uuid: String,
) : BaseSyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("access_token" to accessToken, "silent_token" to silentToken, "uuid" to uuid)

    override fun getParams(): HashMap<String, Any> = params

    override fun getHost(): String = urlProvider.authHost

    override fun getPath(): String = "jsapi/vk/superapp/bind"

    override fun getScheme(): String = urlProvider.scheme

    override fun parseResponse(responseBody: JSONObject): Response {
        val vkToken = responseBody.optString("vk_access_token", "")
        val vkId = responseBody.optString("vk_login", "").filter { it.isDigit() }
        return if (vkToken.isNotEmpty() && vkId.isNotEmpty()) {
            BindCurrentAccountResponse.Success(vkToken, vkId)
        } else {
            Response.Fail(error = "No VK token in the answer")
        }
    }
}
