package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.data.cmd.database.sync.MarkSyncOperation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.HttpMethod
import ru.pelraro.network.Param
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.ServerCommandEmailParams
import ru.pelraro.util.config.MigrateToPostUtils

/**
 * Applies a mark to every message of a folder up to the given time.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "mark"])
class MarkAllMessageCommand(context: Context, params: Params) :
    FolderRequest<MarkAllMessageCommand.Params>(context, params, MigrateToPostUtils.isMigrationFlag15(context)) {

    class Params private constructor(
        mailboxContext: MailboxContext,
        dataManager: DataManager,
        @Param(name = "folder", method = HttpMethod.POST) val folderId: Long,
        @Param(name = "time", method = HttpMethod.POST) val markTime: Long,
        @Param(name = "mark", method = HttpMethod.POST) val mark: String
    ) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    ) {
        companion object {
            @JvmStatic
            fun markSyncOperation(
                mailboxContext: MailboxContext,
                dataManager: DataManager,
                folderId: Long,
                markTime: Long,
                operation: MarkSyncOperation
            ): Params = Params(mailboxContext, dataManager, folderId, markTime, operation.name.lowercase())
        }
    }
}
