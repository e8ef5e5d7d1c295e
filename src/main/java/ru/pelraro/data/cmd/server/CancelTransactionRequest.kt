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
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Cancels a money transfer sent from a letter.
 */
@UrlPath(pathSegments = ["api", "v1", "payment", "transaction", "cancel"])
class CancelTransactionRequest(context: Context, params: Params) :
    PostServerRequest<CancelTransactionRequest.Params, Unit>(context, params) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "transaction_id", method = HttpMethod.POST) val transactionId: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
