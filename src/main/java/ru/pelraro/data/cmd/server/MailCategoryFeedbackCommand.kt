package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Tells the server which category the user thinks a letter belongs to; the answer body is
 * handed back as it came.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "category", "feedback"])
class MailCategoryFeedbackCommand(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<MailCategoryFeedbackCommand.Params, MailCategoryFeedbackCommand.Result>(context, params, null, usePostParams) {

    class Params(
        @Param(name = "id", method = HttpMethod.POST) val messageId: String,
        @Param(name = "category", method = HttpMethod.POST) val category: String,
        @Param(name = "other", method = HttpMethod.POST) val otherCategory: Boolean,
        accountInfo: AccountInfo,
        folderState: FolderState?
    ) : ServerCommandEmailParams(accountInfo, folderState)

    class Result(val response: String?)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Result>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Result = Result(resp.text)
}
