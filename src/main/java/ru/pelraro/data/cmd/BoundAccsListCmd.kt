package ru.pelraro.data.cmd

import android.accounts.Account
import android.content.Context
import ru.pelraro.auth.Authenticator
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase

/**
 * Loads the external accounts bound to the mail account and remembers whether one of them is a
 * VK account ("account_key_bound_to_vk", as the VK binding screen stores it) or a state services'
 * account ("account_key_bound_to_esia", the binds of CredentialsExchanger.SocialBindType).
 */
@UrlPath(pathSegments = ["api", "v1", "user", "bound_accounts"])
class BoundAccsListCmd(context: Context, params: Params) : ServerCommandBase<BoundAccsListCmd.Params, Boolean>(context, params) {

    class Params(
        @Param(name = "token", method = HttpMethod.GET) val token: String,
        val login: String
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    /** The session of the account the list is asked for. */
    override fun getLogin(): String = params.login

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Boolean {
        val body = org.json.JSONObject(resp.text ?: "{}").optJSONObject("body")
        val accounts = body?.optJSONArray("accounts")
        val boundToVk = accounts != null && (0 until accounts.length()).any {
            accounts.optJSONObject(it)?.optString("type") == "vk"
        }
        // an account bound to the state services' sign-in (the "esia" bind) changes its password there
        val boundToEsia = accounts != null && (0 until accounts.length()).any {
            accounts.optJSONObject(it)?.optString("type") == "esia"
        }
        val accountManager = Authenticator.getAccountManagerWrapper(context)
        accountManager.setUserData(Account(params.login, "com.fly.app.mail"), "account_key_bound_to_vk", boundToVk.toString())
        accountManager.setUserData(Account(params.login, "com.fly.app.mail"), "account_key_bound_to_esia", boundToEsia.toString())
        return boundToVk
    }
}
