package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
import ru.pelraro.logic.content.MetaThreadEnableState
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the short user data from the newer user service, with the mail check flag, the theme
 * and the per-folder meta thread states.
 */
@UrlPath(pathSegments = ["api", "v2", "user", "short"])
class GolangUserShortCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, GolangUserShortCommand.UserData>(context, params) {

    class UserData(
        val hasChildren: Boolean,
        val isMetaThreadsEnabled: Boolean,
        val metaThreadStates: List<MetaThreadEnableState>,
        val isMailCheckEnabled: Boolean,
        val theme: String?
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, UserData>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): UserData {
        try {
            val body = UserDataJson.body(resp.text)
            return UserData(
                UserDataJson.hasChildren(body),
                UserDataJson.isMetaThreadsEnabled(body),
                UserDataJson.metaThreadStates(body),
                UserDataJson.isMailCheckEnabled(body),
                UserDataJson.theme(body)
            )
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
