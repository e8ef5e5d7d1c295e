package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.auth.AccountType
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the state and quota of the account's cloud storage.
 */
@UrlPath(pathSegments = ["api", "v1", "cloud", "info"])
class GetCloudInfoCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, GetCloudInfoCommand.Result>(context, params) {

    class Result(
        val accountName: String?,
        val accountType: AccountType,
        val isCloudBlocked: Boolean,
        val isCloudExists: Boolean,
        val isCloudFrozen: Boolean,
        val isCloudOverquota: Boolean,
        val totalBytes: Long,
        val usedBytes: Long,
        val usedMailBytes: Long
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        try {
            val body = UserDataJson.body(resp.text)
            val type = AccountType.values().firstOrNull { it.name.equals(body.optString("account_type"), true) }
                ?: AccountType.REGULAR
            return Result(
                params.login, type,
                body.optBoolean("blocked"), body.optBoolean("exists"), body.optBoolean("frozen"),
                body.optBoolean("overquota"), body.optLong("total"), body.optLong("used"), body.optLong("used_mail")
            )
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
