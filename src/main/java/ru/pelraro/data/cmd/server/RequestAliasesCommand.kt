package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.entities.Alias
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the addresses the account may send from.
 */
@UrlPath(pathSegments = ["api", "v1", "aliases"])
class RequestAliasesCommand(context: Context, params: ServerCommandEmailParams) :
    ServerCommandBase<ServerCommandEmailParams, List<Alias>>(context, params) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<ServerCommandEmailParams, List<Alias>>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): List<Alias> {
        val array = UserDataJson.body(resp.text).optJSONArray("aliases") ?: return emptyList()
        return (0 until array.length()).map {
            Alias.Builder().setAccount(params.login.orEmpty()).setAlias(array.optString(it)).build()
        }
    }
}
