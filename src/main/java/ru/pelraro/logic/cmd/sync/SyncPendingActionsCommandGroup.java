/*
 * Works through the stored queue of pending sync actions one action at a time. The constructor
 * queues a select. When it returns, its queue is kept and startNextAction polls one action, which
 * builds a primary command and an optional mailbox (secondary) command. When a secondary exists it
 * runs first, and the primary is added only if the secondary returns CommandStatus.OK. After a
 * primary finishes, the next action starts, or the select runs again once the queue is empty. A
 * failed secondary stops the group: depending on isErrorResult, it either deletes all pending
 * actions for the profile's login or ends with ERROR.
 */
package ru.pelraro.logic.cmd.sync;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Queue;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.sync.DeleteAllPendingSyncActionDbCmd;
import ru.pelraro.data.cmd.database.sync.SelectPendingSyncActionCommand;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.logic.cmd.sync.base.PendingAction;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SyncPendingActionsCommandGroup extends CommandGroup {

    /**
     * primaryCommand and secondaryCommand hold the current action's commands and are matched by
     * identity against each finished command.
     */
    private Command primaryCommand;
    private Command secondaryCommand;
    /**
     * Null until the first select returns, and reset to null when the group aborts.
     */
    private Queue<PendingAction> pendingActions;
    private Context context;
    private MailboxContext mailboxContext;

    public SyncPendingActionsCommandGroup(Context context, MailboxContext mailboxContext) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        // The result starts as OK and stays that way unless a branch below sets ERROR.
        setResult(new CommandStatus.OK<>());
        addCommand(new SelectPendingSyncActionCommand(context, mailboxContext));
    }

    private boolean startNextAction() {
        // False tells the caller that nothing was queued.
        if (null == pendingActions || pendingActions.isEmpty()) {
            return false;
        }
        PendingAction pendingAction = pendingActions.poll();
        if (null == pendingAction) {
            return false;
        }
        // Both commands are built up front. When a secondary exists, the primary is held back
        // until the secondary succeeds.
        this.primaryCommand = pendingAction.createCommand(context);
        this.secondaryCommand = pendingAction.createMailboxCommand(context, mailboxContext);
        if (null != secondaryCommand) {
            addCommand(secondaryCommand);
        } else {
            addCommand(primaryCommand);
        }
        return true;
    }

    @Override
    @CheckForNull
    @Nullable
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector executorSelector) throws JSONException {
        // The command runs first, then its result decides what is queued next.
        R result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof SelectPendingSyncActionCommand) {
            AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
            // A null select result stores no queue and adds nothing, so the group can simply run
            // out of commands.
            if (result != null) {
                this.pendingActions = (Queue<PendingAction>) response.getObj();
                // The return value is ignored here: an empty queue adds no command.
                startNextAction();
            }
        } else if (secondaryCommand == command) {
            if (result instanceof CommandStatus.OK) {
                addCommand(primaryCommand);
            } else if (!SyncMailItemsCommand.isErrorResult(command)) {
                pendingActions = null;
                removeAllCommands();
                addCommand(new DeleteAllPendingSyncActionDbCmd(context, mailboxContext.getProfile().getLogin()));
            } else {
                // Otherwise the group is cleared and ends with ERROR.
                removeAllCommands();
                pendingActions = null;
                setResult(new CommandStatus.ERROR<>());
            }
        } else if (primaryCommand == command) {
            // Once the queue is used up, the select runs again to pick up actions that are still
            // stored.
            if (!startNextAction()) {
                addCommand(new SelectPendingSyncActionCommand(context, mailboxContext));
            }
        } else if (command instanceof DeleteAllPendingSyncActionDbCmd) {
            setResult(new CommandStatus.OK());
        } else if (result instanceof CommandStatus.NOT_EXECUTED) {
            setResult(new CommandStatus.ERROR());
        } else if (!hasMoreCommands()) {
            setResult(new CommandStatus.OK());
        }
        return result;
    }
}
