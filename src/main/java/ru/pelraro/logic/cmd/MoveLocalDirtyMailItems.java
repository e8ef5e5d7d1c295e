/*
 * A command group that finds messages marked dirty in oldFolder and moves them. The constructor
 * adds a SelectDirtyIdsInFolder command for message ids. When that command finishes without being
 * cancelled and returns a non-null result, onExecuteCommand reads the id array and appends one
 * MoveMailMessageCommand for those ids. No move is added when the select returns null, is
 * cancelled or finds no ids.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectDirtyIdsInFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;

class MoveLocalDirtyMailItems extends CommandGroup {

    private final MailboxContext mailboxContext;
    private final Context context;
    private final ReferenceRepoFactory referenceRepoFactory;

    public MoveLocalDirtyMailItems(Context context, MailboxContext mailboxContext, long oldFolder) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        // The repo factory is taken at construction and later passed to the move command that
        // onExecuteCommand adds.
        this.referenceRepoFactory = ReferenceTableStateKeeper.getInstance(context).getRepoFactory();
        addCommand(new SelectDirtyIdsInFolder<>(context, new SelectDirtyIdsInFolder.Params<>(mailboxContext, oldFolder,
                SelectDirtyIdsInFolder.IdType.MESSAGES)));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        if (!command.isCancelled() && (command instanceof SelectDirtyIdsInFolder) && result != null) {
            // The cast assumes the select's response object is a String array, as requested with
            // IdType.MESSAGES. Any other type would throw ClassCastException here.
            String[] ids = (String[]) ((AsyncDbHandler.CommonResponse) result).getObj();
            if (ids != null && ids.length > 0) {
                // The move is appended to the same group, so it runs after the select that
                // produced its ids.
                addCommand(createMoveCommand(context, mailboxContext, ids));
            }
        }
        return result;
    }

    private Command<?, ?> createMoveCommand(Context context, MailboxContext mailboxContext, String[] ids) {
        return new MoveMailMessageCommand(context, mailboxContext, referenceRepoFactory, -1L, 4, ids);
    }
}
