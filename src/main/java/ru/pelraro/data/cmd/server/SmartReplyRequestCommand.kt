package ru.pelraro.data.cmd.server

import android.content.Context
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
 * Loads the short replies the server suggests for a message.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "smart_reply"])
class SmartReplyRequestCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<SmartReplyRequestCommand.Params, SmartReplyRequestCommand.SmartResponse>(context, params, null, usePostParams) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "id", method = HttpMethod.GET) val messageId: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    /**
     * The suggested replies, and whether the first of them is the default one.
     */
    class SmartResponse(val replies: List<String>, val replyFlag: Boolean)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, SmartResponse>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): SmartResponse {
        val body = UserDataJson.body(resp.text)
        val array = body.optJSONArray("replies")
        val replies = if (array == null) emptyList() else (0 until array.length()).map { array.optString(it) }
        return SmartResponse(replies, body.optBoolean("is_default"))
    }
}
