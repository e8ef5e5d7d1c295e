package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Lists the child accounts bound to the parent account.
 */
@UrlPath(pathSegments = ["api", "v1", "childbox", "list"])
class ChildboxListCommand(context: Context, params: ServerCommandEmailParams, usePostParams: Boolean) :
    ServerCommandBase<ServerCommandEmailParams, List<ChildboxListCommand.ChildrenAccount>>(context, params, null, usePostParams) {

    data class ChildrenAccount(val login: String, val firstName: String?, val lastName: String?)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, List<ChildrenAccount>>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): List<ChildrenAccount> {
        val array = UserDataJson.body(resp.text).optJSONArray("children") ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map {
            ChildrenAccount(it.optString("email"), it.optString("first_name"), it.optString("last_name"))
        }
    }
}
