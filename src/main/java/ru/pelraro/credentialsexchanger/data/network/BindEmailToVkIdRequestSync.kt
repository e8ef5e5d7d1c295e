package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Binds an email to the VK ID of the silent token, waiting for the answer.
 */
class BindEmailToVkIdRequestSync(
    client: OkHttpClient,
    accessToken: String,
    silentToken: String,
    uuid: String,
    password: String,
    ignoreErrors: Int,
) : BaseSyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("access_token" to accessToken, "silent_token" to silentToken, "uuid" to uuid, "password" to password, "ignore_errors" to ignoreErrors)

    override fun getParams(): HashMap<String, Any> = params

    override fun getHost(): String = urlProvider.authHost

    override fun getPath(): String = "jsapi/vk/superapp/silent"

    override fun getScheme(): String = urlProvider.scheme

    override fun parseResponse(responseBody: JSONObject): Response {
        val vkToken = responseBody.optString("vk_access_token", "")
        val vkId = responseBody.optString("vk_login", "").filter { it.isDigit() }
        val errorCode = responseBody.optJSONObject("error")?.optInt("code_number", 0)
        return if (vkToken.isNotEmpty() && vkId.isNotEmpty()) {
            BindEmailResponseSync.Success(vkToken, vkId, errorCode)
        } else {
            BindEmailResponseSync.Fail("VkId = $vkId")
        }
    }
}
