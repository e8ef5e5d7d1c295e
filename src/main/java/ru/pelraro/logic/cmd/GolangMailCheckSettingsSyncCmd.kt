/*
 * Syncs two mailbox settings from the server's short user data into the local profile.
 * GolangUserShortCommand is queued at construction, and its class is passed to DependentStatusCmd.
 * When that command returns OK, two local updates are queued: one for the mail check flag and one
 * for the theme. Other statuses queue nothing, and the result is returned unchanged.
 */
package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.auth.request.AccountInfo
import ru.pelraro.data.cmd.database.UpdateMailCheckProfileCommand
import ru.pelraro.data.cmd.database.UpdateMailboxThemeCmd
import ru.pelraro.data.cmd.server.GolangUserShortCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.DependentStatusCmd
import ru.pelraro.serverapi.ServerCommandEmailParams

class GolangMailCheckSettingsSyncCmd(context: Context, params: MailboxContext?) :
        DependentStatusCmd(
            context, GolangUserShortCommand::class.java, MailboxContextUtil.getLogin(params), MailboxContextUtil.toFolderState(params)
        ) {

    init {
        // The request is built from the login and folder state that the superclass took from the
        // MailboxContext.
        addCommand(GolangUserShortCommand(
            context,
            ServerCommandEmailParams(
                AccountInfo(login, CommonDataManager.from(context)),
                getFolderState()
            )
        ))
    }

    override fun <T> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector): T? {

        val result = super.onExecuteCommand(cmd, selector)

        // On a non-OK status no local update is queued, so the stored settings stay as they were.
        if (cmd is GolangUserShortCommand && NetworkCommand.statusOK(result)) {
            val data = (result as CommandStatus.OK<*>).data as GolangUserShortCommand.UserData

            // The profile stores the opposite flag, mail_check_disabled.
            addCommand(UpdateMailCheckProfileCommand(context, login, !data.isMailCheckEnabled))
            // The OK data must carry a theme, because a null theme throws at this point.
            addCommand(UpdateMailboxThemeCmd(context, login, data.theme!!))
        }

        return result
    }

}
