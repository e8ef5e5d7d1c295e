/*
 * Groups the steps that switch a mailbox to another transport: clearing push folder filter info,
 * switching the transport in the database, and saving the transport to the account manager. After
 * each step it checks the outcome. A failed database switch stops the group with an error, and a
 * finished account-manager save marks it OK.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.account_manager.SaveTransportToAccountManagerCommand;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CleanPushFolderFiltersInfo;
import ru.pelraro.data.cmd.database.SwitchTransportDbCmd;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.ReferenceTableStateKeeper;

public class SwitchTransportCleanupCommand extends CommandGroup {
    public SwitchTransportCleanupCommand(Context context, MailboxProfile mailboxProfile) {
        addCommand(new CleanPushFolderFiltersInfo(context, mailboxProfile.getLogin()));
        addCommand(new SwitchTransportDbCmd(context, mailboxProfile, ReferenceTableStateKeeper.getInstance(context).getRepoFactory()));
        addCommand(new SaveTransportToAccountManagerCommand(context, mailboxProfile));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T t = super.onExecuteCommand(command, selector);
        // The database switch counts as failed when it is cancelled, returns null or returns a
        // response holding an exception. removeAllCommands then drops the commands still in the
        // group, so the account-manager save does not follow.
        if (command instanceof SwitchTransportDbCmd &&
                (command.isCancelled() || t == null || ((AsyncDbHandler.CommonResponse) t).hasException())) {
            removeAllCommands();
            setResult(new CommandStatus.ERROR<>());
        }
        if (command instanceof SaveTransportToAccountManagerCommand) {
            setResult(new CommandStatus.OK<>());
        }
        return t;
    }
}
