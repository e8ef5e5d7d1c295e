package ru.pelraro.data.cmd.server.pusher;

import android.content.Context;

import ru.pelraro.data.cmd.server.RequestSyncPushFiltersCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Sends the account's push settings to the push server by syncing the push filters.
 */
public class SendPushSettingsCmd extends CommandGroup {

    public SendPushSettingsCmd(Context context, MailboxContext mailboxContext) {
        addCommand(new RequestSyncPushFiltersCmd(context));
    }
}
