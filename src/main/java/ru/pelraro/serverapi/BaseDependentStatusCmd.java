package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * An authorised group whose remaining commands depend on the status of its main commands: after
 * each main command the dependence rule decides what happens to the rest.
 */
public abstract class BaseDependentStatusCmd extends AuthorizedCommandImpl {

    /**
     * Applied to the status of a main command; it may drop or add commands of the group.
     */
    public interface DependenceRule {
        void apply(CommandStatus<?> status, AuthorizedCommandImpl authorizedCommand);
    }

    private DependenceRule mRule;

    public BaseDependentStatusCmd(Context context, String login, @Nullable FolderState folderState) {
        super(context, login, folderState);
    }

    public BaseDependentStatusCmd(Context context, boolean background, String login, @Nullable FolderState folderState) {
        super(context, background, login, folderState);
    }

    public abstract DependenceRule createDependenceRule();

    /**
     * Whether the status of this command governs the rest of the group; every command by default.
     */
    protected boolean isMainCommand(Command<?, ?> command) {
        return true;
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (isMainCommand(command) && result instanceof CommandStatus) {
            if (mRule == null) {
                mRule = createDependenceRule();
            }
            mRule.apply((CommandStatus<?>) result, this);
        }
        return result;
    }
}
