package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the short user data: whether the account has child accounts and the meta threads flag.
 */
@UrlPath(pathSegments = ["api", "v1", "user", "short"])
class UserShortCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, UserShortCommand.UserData>(context, params) {

    class UserData(
        val hasChildren: Boolean,
        val isMetaThreadsEnabled: Boolean,
        val isMailCheckEnabled: Boolean = true,
        // Null when the server names no theme.
        val theme: String? = null
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, UserData>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): UserData {
        try {
            val body = UserDataJson.body(resp.text)
            return UserData(
                UserDataJson.hasChildren(body),
                UserDataJson.isMetaThreadsEnabled(body),
                UserDataJson.isMailCheckEnabled(body),
                UserDataJson.theme(body).takeIf { it.isNotEmpty() }
            )
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
