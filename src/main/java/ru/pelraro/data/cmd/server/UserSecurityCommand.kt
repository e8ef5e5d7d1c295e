package ru.pelraro.data.cmd.server

import android.accounts.Account
import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.Authenticator
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the account's security info and keeps it in the account's user data, where the markdown
 * parsers and the promo sheet read it.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "security"])
class UserSecurityCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, UserSecurityCommand.UserSecurity>(context, params) {

    class UserSecurity(
        val isPasswordChangeDisabled: Boolean,
        val needPasswordChange: Boolean,
        val validEmailsCount: Int,
        private val validPhonesCount: Int,
        val level: String?
    ) {
        fun getValidPhonesCount(): Int = validPhonesCount

        companion object {
            /**
             * Null when the stored text is not security info.
             */
            @JvmStatic
            fun parse(json: String): UserSecurity? = try {
                fromJson(JSONObject(json))
            } catch (e: JSONException) {
                null
            }

            private fun fromJson(json: JSONObject) = UserSecurity(
                json.optBoolean("password_change_disabled"),
                json.optBoolean("need_password_change"),
                countValid(json.optJSONArray("emails")),
                countValid(json.optJSONArray("phones")),
                json.optString("level", "").ifEmpty { null }
            )

            private fun countValid(array: JSONArray?): Int {
                if (array == null) return 0
                return (0 until array.length()).count { array.optJSONObject(it)?.optBoolean("valid", true) ?: true }
            }
        }
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, UserSecurity>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): UserSecurity {
        val body = UserDataJson.body(resp.text)
        val security = UserSecurity.parse(body.toString())
            ?: throw NetworkCommand.PostExecuteException("json")
        Authenticator.getAccountManagerWrapper(context)
            .setUserData(Account(params.login, "com.fly.app.mail"), "account_key_security_info", body.toString())
        return security
    }
}
