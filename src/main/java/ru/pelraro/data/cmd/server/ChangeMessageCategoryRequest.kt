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
 * Puts a message into a category, or takes it out, and optionally files a filter for its sender.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "category"])
class ChangeMessageCategoryRequest(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<ChangeMessageCategoryRequest.Params, Unit>(context, params, null, usePostParams) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "add_filter", method = HttpMethod.POST) val addFilter: Boolean?,
        @Param(name = "category", method = HttpMethod.POST) val categoryName: String?,
        @Param(name = "drop", method = HttpMethod.POST) val dropCategory: Boolean?,
        @Param(name = "id", method = HttpMethod.POST) val mailId: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
