/*
 * Requests the api/v1/oauth2/esia path on urlProvider's auth host and scheme, always sending
 * mobile=1. It turns the JSON reply into an Oauth2EsiaResponse holding the redirect URL.
 */
package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject

class Oauth2EsiaRequest(client: OkHttpClient) : BaseSyncRequest(client) {

    private val params: HashMap<String, Any> = hashMapOf("mobile" to 1)

    /**
     * A reply without redirect_url makes getString throw JSONException, which becomes a Fail
     * holding the exception message and the default errorCode of -1.
     */
    override fun parseResponse(responseBody: JSONObject): Response {
        return try {
            val redirectUrl = responseBody.getString("redirect_url")
            Oauth2EsiaResponse.Success(redirectUrl = redirectUrl)
        } catch (e: JSONException) {
            Oauth2EsiaResponse.Fail(errorString = e.message ?: "Oauth2EsiaRequest JSONException")
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return params
    }

    override fun getPath(): String = "api/v1/oauth2/esia"

    override fun getScheme(): String = urlProvider.scheme

    override fun getHost(): String = urlProvider.authHost
}
