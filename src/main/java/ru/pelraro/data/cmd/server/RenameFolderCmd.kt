package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Gives the folder a new name on the server.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "edit"])
class RenameFolderCmd(context: Context, params: Params) : FolderRequest<RenameFolderCmd.Params>(context, params, true) {

    class Params(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "id", method = HttpMethod.POST) val folderId: Long,
        @Param(name = "name", method = HttpMethod.POST) val name: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )
}
