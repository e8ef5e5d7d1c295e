package ru.pelraro.logic.cmd

import android.content.Context
import ru.pelraro.data.cmd.database.UpdateMailCheckProfileCommand
import ru.pelraro.data.cmd.database.UpdateMailboxThemeCmd
import ru.pelraro.data.cmd.server.UserShortCommand
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailbox.cmd.Command
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.DependentStatusCmd
import ru.pelraro.serverapi.ServerCommandEmailParams

/**
 * Refreshes the mail-check flag and the theme in the local profile from the user data the server
 * returns (the older user data request; the Go service has its own command).
 */
class MailCheckSettingsSyncCmd(context: Context, params: MailboxContext?) :
    DependentStatusCmd(
        context, UserShortCommand::class.java, MailboxContextUtil.getLogin(params), MailboxContextUtil.toFolderState(params)
    ) {

    init {
        addCommand(UserShortCommand(
            context,
            ServerCommandEmailParams(
                MailboxContextUtil.createAccountInfoWithManager(params!!, CommonDataManager.from(context)),
                getFolderState()
            )
        ))
    }

    override fun <T> onExecuteCommand(cmd: Command<*, T>?, selector: ExecutorSelector): T? {
        val result = super.onExecuteCommand(cmd, selector)
        if (cmd is UserShortCommand && NetworkCommand.statusOK(result)) {
            val data = (result as CommandStatus.OK<*>).data as UserShortCommand.UserData
            // The profile stores the opposite flag, mail_check_disabled.
            addCommand(UpdateMailCheckProfileCommand(context, login, !data.isMailCheckEnabled))
            data.theme?.let { addCommand(UpdateMailboxThemeCmd(context, login, it)) }
        }
        return result
    }
}
