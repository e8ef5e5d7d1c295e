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
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Asks for the url that authorizes the parent in a child account.
 */
@UrlPath(pathSegments = ["api", "v1", "childbox", "auth"])
class ChildboxAuthCommand(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<ChildboxAuthCommand.Params, List<ChildboxAuthCommand.ChildAuth>>(context, params, null, usePostParams) {

    class Params(
        accountInfo: AccountInfo,
        folderState: FolderState?,
        @Param(name = "child", method = HttpMethod.POST) val childLogin: String
    ) : ServerCommandEmailParams(accountInfo, folderState)

    data class ChildAuth(val login: String, val authUrl: String)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, List<ChildAuth>>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): List<ChildAuth> {
        val body = UserDataJson.body(resp.text)
        val url = body.optString("url")
        return if (url.isEmpty()) emptyList() else listOf(ChildAuth(body.optString("email", params.childLogin), url))
    }
}
