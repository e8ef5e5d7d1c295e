/*
 * Asks the VK preflight path on the auth host for the emails bound to a VK ID, sending the silent
 * token, uuid, client id and scope. parseResponse maps each "accounts" entry to an EmailBoundVKID
 * and returns the list with the preflight token and expiry. An empty array becomes NoBoundEmails
 * instead. Absent fields fall back to the placeholder defaults declared on the class.
 */
package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.data.entity.EmailBoundVKID

//* VK ID Авторизация. Получение списка привязанных почт */
class GetVKIDEmailsListRequest(
    client: OkHttpClient,
    silentToken: String,
    uuid: String,
    /** Идентификатор приложения */
    clientId: String,
    /** Права приложения */
    scope: String,
) : BaseAsyncRequest(client) {

    /**
     * These placeholders replace absent fields, so an entry with a missing type or email is kept,
     * not dropped.
     */
    private val typeDefault = "type_not_found"
    private val accountDefault = "account_not_found"
    private val tokenDefault = "preflight_token_not_found"
    /**
     * Used only as the fallback for "expires" when the reply omits it.
     */
    private val timeout = 30_000


    private val baseUrl = urlProvider.scheme
    private val altBaseUrl = urlProvider.authHost
    private val endpoint: String = "jsapi/vk/preflight"

    private val params: HashMap<String, Any> = hashMapOf(
        "silent_token" to silentToken,
        "uuid" to uuid,
        "client_id" to clientId,
        "scope" to scope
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
        // getJSONArray throws JSONException when "accounts" is missing or not an array, and this
        // method does not catch it.
        val jsonAccounts = responseBody.getJSONArray("accounts")
        val preflightToken = responseBody.optString("token", tokenDefault)
        val expiresTime = responseBody.optInt("expires", timeout)
        val accounts = arrayListOf<EmailBoundVKID>()

        // An empty array gives NoBoundEmails, so Success always holds at least one entry.
        if (jsonAccounts.length() > 0) {
            for (i in 0 until jsonAccounts.length()){
                val jsonAccount = jsonAccounts.getJSONObject(i)
                val type = jsonAccount.optString("type", typeDefault)
                val account = jsonAccount.optString("email", accountDefault)
                accounts.add(EmailBoundVKID(account, type))
            }

            return ListOfBoundEmailsResponse.Success(accounts, preflightToken, expiresTime)
        } else {
            return ListOfBoundEmailsResponse.NoBoundEmails("There are not email-accounts bound with VK ID")
        }
    }
}
