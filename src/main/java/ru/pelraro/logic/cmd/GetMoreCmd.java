/*
 * Runs a primary command and then a sync command, and skips the sync when the primary returns
 * rows. Both are queued in the constructor, primary first. When the primary gives a response
 * without an exception and with a count above zero, onExecuteCommand removes the remaining
 * commands. A cancelled sync turns the overall result into CANCELLED.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.DependentStatusCmd;

public class GetMoreCmd extends DependentStatusCmd {

    private Command<?, ?> primaryCommand;
    private Command<?, ?> syncCommand;

    public GetMoreCmd(Context context,
                      MailboxContext mailbox, Command<?,?> primaryCommand, SyncMailItemsCommand<?, ?, ?> syncCommand) {

        // Passes SyncMailItemsCommand.class to the base constructor.
        super(context, SyncMailItemsCommand.class,
                MailboxContextUtil.getLogin(mailbox),
                MailboxContextUtil.toFolderState(mailbox));

        this.primaryCommand = primaryCommand;
        this.syncCommand = syncCommand;
        addCommand(primaryCommand);
        addCommand(syncCommand);
    }

    @Override
    @CheckForNull
    @Nullable
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector selector) throws JSONException {
        V result = super.onExecuteCommand(command, selector);
        if (command == primaryCommand) {
            // Example: a count of 0 lets the sync run, while a count of 3 removes it. A null
            // result or one with an exception falls through and is returned unchanged.
            if(result != null) {
                AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
                if(!response.hasException()) {
                    if (response.getCount() > 0) {
                        removeAllCommands();
                    }
                    return result;
                }
            }
        }

        if (command == syncCommand) {
            // A cancelled sync sets CANCELLED as this command's result and returns that status in
            // place of the sync's own result.
            if (command.isCancelled()) {
                CommandStatus status = new CommandStatus.CANCELLED();
                setResult(status);
                result = (V) status;
            }
        }
        return result;
    }
}
