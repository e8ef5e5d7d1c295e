package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * A snooze request answered with no data; its parameters go in a POST body.
 */
abstract class SnoozeRequest<P : ServerCommandBaseParams>(context: Context, params: P, usePostParams: Boolean) :
    PostServerRequest<P, Unit>(context, params, usePostParams) {

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<P, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}

/**
 * Snoozes a message until the given time; the previous time goes along so a conflict can be told.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "snooze"])
class UpdateSnoozeRequest(context: Context, params: Params, usePostParams: Boolean) :
    SnoozeRequest<UpdateSnoozeRequest.Params>(context, params, usePostParams) {

    class Params(
        accountInfo: AccountInfo,
        folderState: FolderState?,
        @Param(name = "id", method = HttpMethod.POST) val messageId: String,
        @Param(name = "date", method = HttpMethod.POST) val date: Long,
        @Param(name = "prev_date", method = HttpMethod.POST) val prevDate: Long
    ) : ServerCommandEmailParams(accountInfo, folderState)
}

/**
 * Takes the snooze off a message.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "snooze", "remove"])
class RemoveSnoozeRequest(context: Context, params: Params, usePostParams: Boolean) :
    SnoozeRequest<RemoveSnoozeRequest.Params>(context, params, usePostParams) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "id", method = HttpMethod.POST) val messageId: String,
        @Param(name = "prev_date", method = HttpMethod.POST) val prevDate: Long
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )
}
