package ru.pelraro.data.cmd.server.pusher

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
 * Tells the push server the account's folders whose new mail sends no push; the answer carries no data.
 */
@UrlPath(pathSegments = ["api", "v1", "push", "folders"])
class UpdatePushFoldersCommand(context: Context, params: Params) :
    PostServerRequest<UpdatePushFoldersCommand.Params, Unit>(context, params, null, true) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, excludedFolderIds: Collection<Long>) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "excluded", method = HttpMethod.POST)
        private val excluded: String = JSONArray(excludedFolderIds).toString()
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
