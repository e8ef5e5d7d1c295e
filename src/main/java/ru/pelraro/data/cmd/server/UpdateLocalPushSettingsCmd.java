package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Reloads the push filters stored for the accounts.
 */
public class UpdateLocalPushSettingsCmd extends CommandGroup {

    public UpdateLocalPushSettingsCmd(Context context, MailboxContext mailboxContext) {
        addCommand(new LoadFiltersDbCommand(context));
    }
}
