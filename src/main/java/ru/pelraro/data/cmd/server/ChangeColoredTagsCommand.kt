/*
 * Posts message ids and tags to the colored-tag change endpoint under TORNADO_MPOP authorization
 * and returns no data. onPostExecuteRequest passes the response to an empty onResponseReceived
 * hook and returns Unit. Params carries the account info and folder state that the caller
 * supplies.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.NetworkCommand
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.FolderState
import ru.pelraro.serverapi.MailAuthorizationApiType
import ru.pelraro.serverapi.PostServerRequest
import ru.pelraro.serverapi.ServerCommandBaseParams

@UrlPath(pathSegments = ["api", "v1", "messages", "colortags", "change"])
internal class ChangeColoredTagsCommand(context: Context, params: Params, usePostParams: Boolean) : PostServerRequest<ChangeColoredTagsCommand.Params?, Unit>(context, params, usePostParams) {
    override fun getAuthorizationApiType(): MailAuthorizationApiType {
        return MailAuthorizationApiType.TORNADO_MPOP
    }

    /**
     * Leaves the response unread, so no field of the reply is checked here.
     */
    protected fun onResponseReceived(resp: NetworkCommand.Response) {}
    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Unit {
        onResponseReceived(resp)
        return Unit
    }

    /**
     * Both values are sent as single strings under the names ids and tags, so any list must
     * already be joined by the caller.
     */
    class Params(@field:Param(method = HttpMethod.POST, name = "ids") val msgId: String, @field:Param(method = HttpMethod.POST, name = "tags") val tags: String, accountInfo: AccountInfo, folderState: FolderState) : ServerCommandBaseParams(accountInfo, folderState)
}
