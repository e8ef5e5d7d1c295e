package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.data.entity.EmailAccountModel

/**
 * Gets the sign-in data of an email bound to a VK ID.
 */
class GetAuthEmailDataByVKIDRequest(
    client: OkHttpClient,
    preflightToken: String,
    email: String,
    tech: Int,
) : BaseAsyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("token" to preflightToken, "email" to email, "tech" to tech)

    override fun getParams(): HashMap<String, Any> = params

    override fun getHost(): String = urlProvider.authHost

    override fun getPath(): String = "jsapi/vk/preflight/account"

    override fun getScheme(): String = urlProvider.scheme

    override fun parseResponse(responseBody: JSONObject): Response {
        val account = responseBody.optJSONObject("account")
            ?: return AuthEmailDataResponse.Error("No account in the answer")
        return AuthEmailDataResponse.Success(
            EmailAccountModel(
                account.optString("type", ""), account.optString("login", ""),
                account.optString("first_name", ""), account.optString("last_name", ""),
                account.optString("name", ""), account.optString("image", ""),
                account.optString("auth_url", ""), account.optBoolean("blocked", false),
                account.optString("auth_error", ""), account.optString("block_reason", ""),
                account.optString("fail_url", ""), account.optLong("vk_id", 0L),
                account.optString("vk_access_token", "")
            )
        )
    }
}
