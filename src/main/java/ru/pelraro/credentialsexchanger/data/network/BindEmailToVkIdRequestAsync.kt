/*
 * Posts the silent token, uuid, password, access token and ignore_errors to the account mail host,
 * then maps the response to BindEmailResponse. It is sent through BaseAsyncRequest.enqueue.
 * BaseRequest handles the envelope and calls parseResponse with the body object.
 */
package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

internal class BindEmailToVkIdRequestAsync(
    client: OkHttpClient,
    accessToken: String,
    silentToken: String,
    uuid: String,
    password: String,
    ignoreErrors: Int
) : BaseAsyncRequest(client) {

    /**
     * These defaults mark absent fields for the comparisons below. A server value that equals one
     * of these texts is treated as missing.
     */
    private val defaultAccessToken = "VK access token is null"
    private val defaultLogin = "VK login is null"

    override fun getScheme(): String = urlProvider.scheme
    override fun getHost(): String = urlProvider.accountMailHost
    override fun getPath(): String = "jsapi/vk/superapp/silent"

    override fun getParams() = paramsMap

    /**
     * Filled at construction. getParams is only read when buildRequest runs, after this
     * initializer has finished.
     */
    private val paramsMap = HashMap<String, Any>().apply {
        put("silent_token", silentToken)
        put("uuid", uuid)
        put("password", password)
        put("access_token", accessToken)
        put("ignore_errors", ignoreErrors)
    }

    override fun parseResponse(responseBody: JSONObject): Response {
        return try {
            val vkAccessToken = responseBody
                .optString("vk_access_token", defaultAccessToken)
            val vkLogin = responseBody
                .optString("vk_login", defaultLogin)
            // Keeps only the digits of vk_login, so "id12345" becomes "12345". A login with no
            // digits yields an empty id that still counts as present.
            val vkId = if (vkLogin != defaultLogin) {
                vkLogin.filter { it.isDigit() }
            } else {
                defaultLogin
            }
            // Null when there is no error object, and 0 when the object lacks code_number.
            val errorCode = responseBody.optJSONObject("error")?.optInt("code_number", 0)
            // Success requires both vk_login and vk_access_token. If either is missing, the Fail
            // message shows both values.
            if (vkId != defaultLogin && vkAccessToken != defaultAccessToken) {
                BindEmailResponse.Success(
                    vkToken = vkAccessToken,
                    vkId = vkId,
                    errorCode = errorCode
                )
            } else {
                BindEmailResponse.Fail("VkId = $vkId. VkAccessToken = $vkAccessToken")
            }
        } catch (e: JSONException) {
            BindEmailResponse.Fail(
                errorString = e.message ?: "BindCurrentAccountRequest JSONException"
            )
        }
    }
}
