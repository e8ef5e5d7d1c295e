/*
 * Handles unsubscribing from messages by reusing the chunked move-by-message-id flow of
 * MoveMessageBaseChunkbyMessageId. The constructor queues a query for mails carrying flag bit 1 <<
 * 3 in the current folder state. For the resulting ids, flagAndCleanKarma queues removal of that
 * bit and a karma cleanup, and the move step for each chunk is a delete through the mailbox
 * transport.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.Arrays;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.cmd.server.CleanKarmaAfterUnsubscribeMessageCmd;
import ru.pelraro.data.cmd.server.MoveMessageBaseChunkbyMessageId;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SyncUnsubscribeMessageRequest", logLevel = Level.D)
public class SyncUnsubscribeMessageRequest extends MoveMessageBaseChunkbyMessageId<Command<?, ? extends CommandStatus<?>>> {

    private static final Log log = Log.getLog(SyncUnsubscribeMessageRequest.class);

    public SyncUnsubscribeMessageRequest(Context context, MailboxContext mailboxContext, boolean isApplyAll) {
        super(context, mailboxContext, isApplyAll);
        // Runs first in the queue: it selects changed mails for this login and folder state that
        // carry bit 1 << 3 (value 8), the same bit flagAndCleanKarma clears later.
        addCommand(new SelectChangedMailsCommand(context, new SelectChangedMailsCommand.Params(new AccountInfo(getLogin(), CommonDataManager.getInstance(context)), getFolderState(), 1 << 3)));
    }

    @Override
    protected void flagAndCleanKarma(String[] strings) {
        // Builds params that remove bit 1 << 3 from exactly the given message ids for this login.
        final SetMessagesFlagCommand.Params unsubFlag = SetMessagesFlagCommand.Params.removeFlag(1 << 3, strings, getLogin());
        // Clearing the flag is queued before the karma cleanup, so the two run in that order.
        addCommand(new SetMessagesFlagCommand(getContext(), unsubFlag));
        // The null argument passes no value for that parameter; the ids array is wrapped as a
        // fixed-size list view.
        addCommand(new CleanKarmaAfterUnsubscribeMessageCmd(getContext(), getMailboxContext(), null, Arrays.asList(strings)));
    }

    @Override
    protected Command<?, ? extends CommandStatus<?>> createMoveCommand(String... mailIds) {
        // For this subclass "moving" a chunk means deleting those mails through the transport of
        // the current mailbox.
        return getMailboxContext().getTransport().deleteMails(getContext(), getMailboxContext(), mailIds);
    }
}
