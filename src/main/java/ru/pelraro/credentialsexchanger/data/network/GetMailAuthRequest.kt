/*
 * Exchanges a silent token for mail-auth data on the auth host, choosing a VK or ESIA path and
 * parameter set from socialAuthType at construction. init fills params once and getParams returns
 * that map. parseResponse turns the JSON body into a list of Account entries plus tokens, a count
 * and a limit inside MailAuthResponse.Success. A JSONException while parsing becomes
 * MailAuthResponse.Fail, and both outcomes are reported to analytics.
 */
package ru.pelraro.credentialsexchanger.data.network

import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.entity.AuthError

class GetMailAuthRequest(
    client: OkHttpClient,
    private val silentToken: String,
    uuid: String,
    clientId: String,
    scope: String,
    socialAuthType: CredentialsExchanger.SocialBindType,
) : BaseSyncRequest(client) {
    private val baseUrl = urlProvider.scheme
    private val altBaseUrl = urlProvider.authHost

    /**
     * Any type other than VK gets the esia path, not only ESIA itself.
     */
    private val authPath = if (socialAuthType == CredentialsExchanger.SocialBindType.VK) {
        "jsapi/oauth2/vk"
    } else {
        "jsapi/oauth2/esia"
    }
    override fun getPath() = authPath


    private val params = hashMapOf<String, Any>()

    init {
        // Uses the same VK test as authPath, so every non-VK type pairs the esia path with the
        // state/code parameters.
        if (socialAuthType == CredentialsExchanger.SocialBindType.VK) {
            params["tech"] = 1
            params["silent_token"] = silentToken
            params["uuid"] = uuid
            params["client_id"] = clientId
            params["scope"] = scope
        } else {
            // Для ESIA токен и uuid передаются как state и code
            params["state"] = silentToken
            params["code"] = uuid
        }
    }

    /**
     * Only a missing or non-array "accounts", or a non-object entry in it, throws here; every
     * other field falls back to "" or 0, so a reply with an empty accounts array still counts as
     * success.
     */
    override fun parseResponse(responseBody: JSONObject): Response {
        return try {
            val mailToken = responseBody.optString("token", "")
            val vkToken = responseBody.optString("vk_token", "")
            // Keeps only digit characters, so "id12345" becomes "12345"; a missing field stays "".
            val vkId = responseBody.optString("vk_user_id", "").filter { it.isDigit() }
            val jsonAccounts = responseBody.getJSONArray("accounts")
            val accounts = ArrayList<Account>()
            for (i in 0 until jsonAccounts.length()) {
                val newAccount = jsonAccounts.getJSONObject(i)
                // auth_error is lowercased before matching: a missing or empty value maps to NONE,
                // "BLOCKED" to BLOCKED, "2fa" to TWO_FA, and any other value to UNKNOWN rather
                // than failing the parse.
                accounts.add(
                    Account(
                        newAccount.optString("image", ""),
                        newAccount.optString("auth_url", ""),
                        newAccount.optString("type", ""),
                        newAccount.optString("login", ""),
                        newAccount.optString("name", ""),
                        newAccount.optString("first_name", ""),
                        newAccount.optString("last_name", ""),
                        when (newAccount.optString("auth_error", "").lowercase()) {
                            "" -> AuthError.NONE
                            "blocked" -> AuthError.BLOCKED
                            "2fa" -> AuthError.TWO_FA
                            else -> AuthError.UNKNOWN
                        },
                        newAccount.optString("fail_url", "")
                    )
                )
            }
            // A missing count or max yields 0, not an error.
            val countAccounts = responseBody.optInt("count", 0)
            val maxAccountsLimit = responseBody.optInt("max", 0)

            AnalyticsHolder.analytics?.getMailAuthSuccess()
            // silentToken is echoed from the constructor, not read from the reply.
            MailAuthResponse.Success(
                silentToken = silentToken,
                mailToken = mailToken,
                vkToken = vkToken,
                vkId = vkId,
                accounts = accounts,
                accountsCount = countAccounts,
                accountsMax = maxAccountsLimit
            )
        } catch (e: JSONException) {
            AnalyticsHolder.analytics?.getMailAuthFail()
            // e.message may be null, so a fixed text is used instead.
            MailAuthResponse.Fail(error = e.message ?: "GetMailAuthRequest JSONException")
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return this.params
    }

    override fun getHost(): String {
        return this.altBaseUrl
    }

    override fun getScheme(): String {
        return this.baseUrl
    }
}
