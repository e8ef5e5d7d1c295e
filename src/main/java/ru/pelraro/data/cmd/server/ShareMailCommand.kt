package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONArray
import ru.pelraro.domain.Contact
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
 * Asks the server to send the new address to the chosen contacts by mail.
 */
@UrlPath(pathSegments = ["api", "v1", "share", "mail"])
class ShareMailCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<ShareMailCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, contacts: List<Contact>, msgType: String?) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "emails", method = HttpMethod.POST)
        private val emails: String = JSONArray(contacts.mapNotNull { it.email }).toString()

        @Param(name = "msg_type", method = HttpMethod.POST)
        private val type: String? = msgType
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
