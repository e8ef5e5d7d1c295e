/*
 * Wraps a user-edit server command. When the edit succeeds and carries mail-check params, it
 * queues a database command that stores the mail-check disabled flag for this login. Each
 * sub-command's response is passed back unchanged. The group result is overridden only when that
 * follow-up database update fails.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.UpdateMailCheckProfileCommand;
import ru.pelraro.data.cmd.server.MailCheckUserEditParams;
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd;
import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

public class UserEditCmd extends SimpleDependentStatusCmd<UserEditCommand> {
    public UserEditCmd(Context context, MailboxContext contextFactory, UserEditCommand sourceCmd) {
        super(context, contextFactory, sourceCmd);
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        Object response = super.onExecuteCommand(command, executorSelector);
        // The follow-up is queued only after a successful edit, so a failed server call leaves the
        // local profile untouched.
        if (command instanceof UserEditCommand && NetworkCommand.statusOK(response)) {
            UserEditCommand.Params params = ((UserEditCommand) command).getParams();
            if (params instanceof MailCheckUserEditParams) {
                MailCheckUserEditParams mailCheckParams = (MailCheckUserEditParams) params;
                addCommand(new UpdateMailCheckProfileCommand(getContext(), getLogin(), mailCheckParams.isDisabled()));
            }
        } else if (command instanceof UpdateMailCheckProfileCommand
                && !DatabaseCommandBase.statusOK(((UpdateMailCheckProfileCommand) command).getResult())) {
            // A failed local update sets the group result to the database command's response. The
            // caller then sees the failure even though the server edit succeeded.
            setResult(response);
        }
        return (T) response;
    }
}
