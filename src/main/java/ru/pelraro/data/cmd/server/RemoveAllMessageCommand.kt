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
 * Deletes for good every message of the spam or trash folder up to the given time.
 */
@UrlPath(pathSegments = ["api", "v1", "folders", "clear"])
class RemoveAllMessageCommand(context: Context, params: Params, usePostParams: Boolean) :
    FolderRequest<RemoveAllMessageCommand.Params>(context, params, usePostParams) {

    class Params(mailboxContext: MailboxContext, dataManager: DataManager) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, dataManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    ) {
        @Param(name = "time", method = HttpMethod.POST)
        private var removeTime: Long = 0

        @Param(name = "spam", method = HttpMethod.POST)
        private var spam: Boolean = false

        @Param(name = "folder", method = HttpMethod.POST)
        private var folderId: Long? = null

        fun withRemoveTime(time: Long): Params = apply { removeTime = time }

        fun spamFolder(): Params = apply { spam = true }

        fun folderFromId(id: Long): Params = apply { folderId = id }
    }
}
