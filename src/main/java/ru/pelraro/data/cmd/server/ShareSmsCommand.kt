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
 * Asks the server to send the new address to the chosen contacts by SMS.
 */
@UrlPath(pathSegments = ["api", "v1", "share", "sms"])
class ShareSmsCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<ShareSmsCommand.Params, Unit>(context, params, null, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, contacts: List<Contact>, msgType: String?) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "phones", method = HttpMethod.POST)
        private val phones: String = JSONArray(contacts.flatMap { contact -> contact.phones.map { it.phoneNumber } }).toString()

        @Param(name = "msg_type", method = HttpMethod.POST)
        private val type: String? = msgType
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
