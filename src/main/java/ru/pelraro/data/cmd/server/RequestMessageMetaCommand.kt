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
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the meta data of a message; the answer is its meta array as JSON text.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "meta"])
class RequestMessageMetaCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<RequestMessageMetaCommand.Params, String>(context, params, null, usePostParams) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "id", method = HttpMethod.GET) val messageId: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, String>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): String =
        (UserDataJson.body(resp.text).optJSONArray("meta") ?: JSONArray()).toString()
}
