package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Reloads the current account's user data and meta thread options from the server. A context with
 * no signed-in account (the app's start before any sign-in) has no user data: the group is empty.
 */
public class RefreshUserDataCmd extends CommandGroup {

    public RefreshUserDataCmd(Context context, MailboxContext mailboxContext) {
        if (mailboxContext.isAuthorized()) {
            addCommand(new RefreshUserDataAndMetaThreadsCommand(context.getApplicationContext(), mailboxContext));
        }
    }
}
