package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Sends push settings changed locally and not yet accepted by the push server.
 */
public class SendPushSettingsNotCommittedCmd extends CommandGroup {

    public SendPushSettingsNotCommittedCmd(Context context, MailboxContext mailboxContext) {
        addCommand(new RequestSyncPushFiltersCmd(context));
    }
}
