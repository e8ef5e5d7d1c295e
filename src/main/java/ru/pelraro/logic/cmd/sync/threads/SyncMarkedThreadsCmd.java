/*
 * Sends locally changed threads to the server and then clears their local change marks. The
 * constructor hands the base class a ChangesBitmask with bits 0 and 1 set. When
 * SelectLocalChangedThreadsDbCmd returns threads, they go to syncThreads, and createCommand packs
 * a batch of threads into one MarkThreadCommand. After a MarkThreadCommand that isErrorResult does
 * not flag, ClearThreadsMarksDbCmd is queued for that command's ids with the same bitmask from
 * getChangesBitmask.
 */
package ru.pelraro.logic.cmd.sync.threads;

import android.content.Context;

import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ClearThreadsMarksDbCmd;
import ru.pelraro.data.cmd.database.SelectLocalChangedThreadsDbCmd;
import ru.pelraro.data.cmd.server.MarkThreadCommand;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.BaseThreadsSyncCmd;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.config.MigrateToPostUtils;

public class SyncMarkedThreadsCmd extends BaseThreadsSyncCmd<MarkThreadCommand> {
    private final MailboxContext mailboxContext;

    public SyncMarkedThreadsCmd(Context context, MailboxContext mailboxContext) {
        // Builder(0) starts from an empty mask and sets bits 0 and 1.
        super(context, mailboxContext,
                new ChangesBitmask.Builder(0)
                        .setBit(0, true)
                        .setBit(1, true)
                        .build());
        // Kept here because createCommand needs it to build the request params.
        this.mailboxContext = mailboxContext;
    }

    @Override
    protected MarkThreadCommand createCommand(MailThreadRepresentation... threads) {
        // All given threads go into one params builder, so each call yields a single command.
        MarkThreadCommand.Params.Builder paramsBuilder = new MarkThreadCommand.Params.Builder();
        for (MailThreadRepresentation thread : threads) {
            paramsBuilder.add(thread);
        }
        final CommonDataManager manager = CommonDataManager.from(getContext());
        // The migrated-to-post setting is read each time a command is built.
        return new MarkThreadCommand(getAppContext(), paramsBuilder.build(mailboxContext, manager),
                MigrateToPostUtils.isMigratedToPost(getAppContext()));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectLocalChangedThreadsDbCmd) {
            AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?> response = (AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?>) result;
            // A null response, an exception, or null items skips syncing. An empty list still
            // reaches syncThreads as a zero-length array.
            if (response != null && !response.hasException() && response.getItems() != null) {
                List<MailThreadRepresentation> threads = response.getItems();
                syncThreads(threads.toArray(new MailThreadRepresentation[threads.size()]));
            }
        } else if (command instanceof MarkThreadCommand) {
            MarkThreadCommand markThreadCommand = (MarkThreadCommand) command;
            // On an error result no clear is queued, so the local marks stay in place.
            if (!SyncMailItemsCommand.isErrorResult(markThreadCommand)) {
                // Clears only the ids this command carried, using the same mask the sync was built
                // with.
                ClearThreadsMarksDbCmd.Params params = new ClearThreadsMarksDbCmd.Params(markThreadCommand.getParams().getIds(), getChangesBitmask());
                addCommand(new ClearThreadsMarksDbCmd(getAppContext(), params));
            }
        }
        return result;
    }
}
