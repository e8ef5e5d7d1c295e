package ru.pelraro.data.cmd.server

import android.content.Context
import ru.pelraro.auth.ActiveProfileManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.network.UrlPath
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * The same user data, from the newer user service.
 */
@UrlPath(pathSegments = ["api", "v2", "user"])
class GolangGetUserDataCommand(context: Context, params: ServerCommandEmailParams) : GetUserDataCommand(context, params) {

    class Params(mailboxContext: MailboxContext, profileManager: ActiveProfileManager) : ServerCommandEmailParams(
        MailboxContextUtil.createAccountInfoWithManager(mailboxContext, profileManager),
        MailboxContextUtil.toFolderState(mailboxContext)
    )
}
