/*
 * Produces the manual sync commands by reusing CheckNewCommandBuilder's default commands, so both
 * yield identical lists.
 */
package ru.pelraro.logic.prefetch

import android.content.Context
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.mailbox.cmd.Command

class ManualSyncCommandBuilder(
    private val context: Context, private val mailboxContext: MailboxContext
) {
    fun buildCommands(): List<Command<*, *>> {
        return CheckNewCommandBuilder(context, mailboxContext).buildDefaultCommands()
    }
}
