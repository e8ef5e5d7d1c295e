package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONArray
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Deletes the account's mail filters with the given ids; the answer carries no data.
 */
@UrlPath(pathSegments = ["api", "v1", "filters", "remove"])
class RemoveFiltersCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<RemoveFiltersCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, filterIds: Array<out String>) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "ids", method = HttpMethod.POST)
        private val ids: String = JSONArray(filterIds.toList()).toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
