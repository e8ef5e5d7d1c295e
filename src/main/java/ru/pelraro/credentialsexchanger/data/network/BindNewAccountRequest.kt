/*
 * Sends the auth token to the bind-init path on the auth host and turns the JSON reply into a bind
 * token. The scheme and host come from urlProvider. The get* overrides only hand back fields fixed
 * at construction. parseResponse reports success or failure to the shared analytics holder before
 * returning.
 */
package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder

class BindNewAccountRequest(
    client: OkHttpClient,
    /** Токен авторизации */
    token: String,
) : BaseAsyncRequest(client) {

    private val baseUrl = urlProvider.scheme
    private val altBaseUrl = urlProvider.authHost
    private val endpoint: String = "api/v2/account/social/bind/init"

    private val params: HashMap<String, Any> = hashMapOf(
        "token" to token
    )

    override fun getParams(): HashMap<String, Any> {
        return this.params
    }

    override fun getHost(): String {
        return this.altBaseUrl
    }

    override fun getPath(): String {
        return this.endpoint
    }

    override fun getScheme(): String {
        return this.baseUrl
    }

    override fun parseResponse(responseBody: JSONObject): Response {
        // A missing "token" and an empty one both become "", so both end up as Fail; a null
        // AnalyticsHolder.analytics just skips reporting.
        val bindToken = responseBody.optString("token", "")

        if (bindToken.isNotEmpty()) {
            AnalyticsHolder.analytics?.bindNewAccountSuccess()
            return BindNewAccountResponse.Success(bindToken)
        } else {
            AnalyticsHolder.analytics?.bindNewAccountFail()
            return Response.Fail(error = "Bind token not exist")
        }
    }
}
