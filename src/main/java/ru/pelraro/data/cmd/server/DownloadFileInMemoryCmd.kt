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
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Downloads an inline attachment into memory; the answer is a stream over its bytes.
 */
@UrlPath(pathSegments = ["api", "v1", "messages", "attach"])
class DownloadFileInMemoryCmd(context: Context, params: Params, usePostParams: Boolean) :
    ServerCommandBase<DownloadFileInMemoryCmd.Params, InputStream>(context, params, null, usePostParams) {

    class Params(
        accountInfo: AccountInfo,
        folderState: FolderState?,
        @Param(name = "id", method = HttpMethod.GET) val attachId: String
    ) : ServerCommandEmailParams(accountInfo, folderState)

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun isStringResponse(): Boolean = false

    override fun onPostExecuteRequest(resp: NetworkCommand.Response): InputStream = ByteArrayInputStream(resp.body ?: ByteArray(0))
}
