package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.FolderLogin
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
 * Opens a password protected folder for the session.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "open"])
class FolderLoginCommandImpl(context: Context, params: Params) :
    PostServerRequest<FolderLoginCommandImpl.Params, Unit>(context, params) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager, folderLogin: FolderLogin) :
        ServerCommandEmailParams(
            MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
            MailboxContextUtil.toFolderState(mailboxContext)
        ) {
        @Param(name = "folder", method = HttpMethod.POST)
        private val folderId: Long = folderLogin.folderId

        @Param(name = "password", method = HttpMethod.POST)
        private val password: String? = folderLogin.password
    }

    override fun getAuthorizationApiType(): MailAuthorizationApiType = MailAuthorizationApiType.TORNADO_MPOP

    override fun getCustomDelegate(): NetworkCommand<Params, Unit>.NetworkCommandBaseDelegate = TornadoDelegate()

    override fun onPostExecuteRequest(resp: NetworkCommand.Response) = Unit
}
