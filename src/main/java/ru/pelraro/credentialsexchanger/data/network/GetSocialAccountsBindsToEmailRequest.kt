package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.data.entity.SocialAccount

/**
 * Lists the social accounts bound to an email.
 */
class GetSocialAccountsBindsToEmailRequest(
    client: OkHttpClient,
    accessToken: String,
    email: String,
) : BaseAsyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("access_token" to accessToken, "email" to email)

    override fun getParams(): HashMap<String, Any> = params

    override fun getHost(): String = urlProvider.authHost

    override fun getPath(): String = "api/v1/account/social/list"

    override fun getScheme(): String = urlProvider.scheme

    override fun parseResponse(responseBody: JSONObject): Response {
        val accounts = responseBody.optJSONArray("accounts")
            ?: return GetAccountsBoundToEmailResponse.Fail("No accounts in the answer")
        val list = (0 until accounts.length()).map { i ->
            val account = accounts.getJSONObject(i)
            SocialAccount(account.optString("id", ""), account.optString("login", ""))
        }
        return GetAccountsBoundToEmailResponse.Success(list)
    }
}
