/*
 * Updates an existing mail filter on the server and then reloads the filter list.
 * CheckFilterExistingCmd is given the new parameters and the old filter id, and the constructor
 * queues an UpdateFilterCommand after it. When that command finishes with an OK status and the
 * command was not cancelled, the new filter id is saved and a FiltersLoader is queued to run next.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.server.UpdateFilterCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.util.config.MigrateToPostUtils;

public class UpdateFilterCmd extends CheckFilterExistingCmd {
    /**
     * Kept so the follow-up FiltersLoader can be built for the same mailbox.
     */
    private final MailboxContext mailbox;
    /**
     * Null until the update command succeeds, and stays null on failure or cancellation.
     */
    private String filterId;

    public UpdateFilterCmd(Context context, MailboxContext mailbox, FilterParameters parameters, String oldFilterId) {
        super(context, mailbox, parameters, oldFilterId);
        this.mailbox = mailbox;
        // The migration flag from MigrateToPostUtils is read once, at construction.
        addCommand(new UpdateFilterCommand(context,
                new UpdateFilterCommand.Params(mailbox, CommonDataManager.getInstance(context), parameters, oldFilterId),
                MigrateToPostUtils.isMigrationFlag2(context)));
    }

    @CheckForNull
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        // Runs for every child command; only a non-null OK result of the update command, while not
        // cancelled, leads to the reload.
        if (command instanceof UpdateFilterCommand && result != null
                && NetworkCommand.statusOK(result) && !isCancelled()) {
            filterId = ((UpdateFilterCommand) command).getOkData((CommandStatus.OK) result).getFilterId();
            // Adding to the queue from inside execution makes the filter reload run after the
            // update.
            addCommand(new FiltersLoader(getContext(), mailbox));
        }
        return result;
    }

    /**
     * Read after execution; null means no successful update was seen.
     */
    public String getFilterId() {
        return filterId;
    }
}
