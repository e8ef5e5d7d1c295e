package ru.pelraro.data.cmd.server

import android.content.Context
import org.json.JSONException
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
 * Creates the archive folder on the server; the answer is the new folder's id.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "archive", "create"])
class CreateArchiveFolderCmd(context: Context, params: Params, usePostParams: Boolean) :
    PostServerRequest<CreateArchiveFolderCmd.Params, Long>(context, params, null, usePostParams) {

    class Params(
        accountInfo: AccountInfo,
        folderState: FolderState?,
        // Null (no parent) creates the archive at the top level; null params are left out of the request.
        @Param(name = "parent", method = HttpMethod.POST) val rootFolderId: Long?
    ) : ServerCommandEmailParams(accountInfo, folderState)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Long>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): Long {
        try {
            return UserDataJson.body(resp.text).getLong("id")
        } catch (e: JSONException) {
            throw NetworkCommand.PostExecuteException("json", e)
        }
    }
}
