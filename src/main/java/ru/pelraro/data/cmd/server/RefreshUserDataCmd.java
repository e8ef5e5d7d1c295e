package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Reloads the current account's user data and meta thread options from the server.
 */
public class RefreshUserDataCmd extends CommandGroup {

    public RefreshUserDataCmd(Context context, MailboxContext mailboxContext) {
        addCommand(new RefreshUserDataAndMetaThreadsCommand(context.getApplicationContext(), mailboxContext));
    }
}
