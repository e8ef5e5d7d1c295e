package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Loads the attachments of a message; the app keeps the state of its money transfers.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "attaches"])
class MessageAttachesRequestCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<MessageAttachesRequestCommand.Params, MessageAttachesRequestCommand.Result>(context, params, null, usePostParams) {

    // The login is the account's own (ServerCommandBaseParams.login reads it from the account
    // info); the argument is kept for callers that pass it explicitly.
    class Params(
        @Suppress("UNUSED_PARAMETER") login: String,
        @Param(name = "id", method = HttpMethod.GET) val messageId: String,
        accountInfo: AccountInfo,
        folderState: FolderState?
    ) : ServerCommandEmailParams(accountInfo, folderState)

    class Result(val moneyAttaches: List<AttachMoney>)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result {
        val money = UserDataJson.body(resp.text).optJSONArray("money") ?: return Result(emptyList())
        return Result((0 until money.length()).mapNotNull { money.optJSONObject(it) }.map {
            AttachMoney().apply {
                transactionId = it.optString("transaction_id")
                transactionState = it.optString("state")
            }
        })
    }
}
