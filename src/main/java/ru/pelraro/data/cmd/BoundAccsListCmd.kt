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
 * VK account ("account_key_bound_to_vk", as the VK binding screen stores it).
 */
@UrlPath(pathSegments = ["api", "v1", "user", "bound_accounts"])
class BoundAccsListCmd(context: Context, params: Params) : ServerCommandBase<BoundAccsListCmd.Params, Boolean>(context, params) {

    class Params(
        @Param(name = "token", method = HttpMethod.GET) val token: String,
        val login: String
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Boolean {
        val body = org.json.JSONObject(resp.text ?: "{}").optJSONObject("body")
        val accounts = body?.optJSONArray("accounts")
        val boundToVk = accounts != null && (0 until accounts.length()).any {
            accounts.optJSONObject(it)?.optString("type") == "vk"
        }
        Authenticator.getAccountManagerWrapper(context)
            .setUserData(Account(params.login, "com.fly.app.mail"), "account_key_bound_to_vk", boundToVk.toString())
        return boundToVk
    }
}
