/*
 * Groups ExecutePendingOperationCmd and RemoveFromSpamCmd for one mailbox, added in that order,
 * and reports OK once the group completes, whatever their outcomes.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;

public class SyncPendingOperationCmd extends CommandGroup {

    public SyncPendingOperationCmd(Context context, MailboxContext mailboxContext) {
        addCommand(new ExecutePendingOperationCmd(context, mailboxContext));
        addCommand(new RemoveFromSpamCmd(context, mailboxContext));
    }

    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        setResult(new CommandStatus.OK<>());
    }
}
