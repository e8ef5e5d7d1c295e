/*
 * Counts the stored messages for the id passed at construction. When the count is under 20 and no
 * error is reported, it queues the commands built for loading the first 20 list entries. The
 * constructor queues the count command. onExecuteCommand lets the superclass run each command,
 * then reads the count result and adds the load commands through addCommand, which drops them once
 * the prefetch is cancelled.
 */
package ru.pelraro.logic.cmd.prefetch;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.prefetch.CheckNewCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "HeadersPrefetch", logLevel = Level.I)
public class HeadersPrefetch extends OrdinaryPrefetch {
    private static final Log log = Log.getLog(HeadersPrefetch.class);

    /**
     * Account id, used both as the entity id of the count command and as the account of the load
     * parameters.
     */
    private final long accountId;


    public HeadersPrefetch(CommonDataManager dataManager, MailboxContext mailboxContext, long accountId) {
        super(dataManager, mailboxContext);
       this.accountId = accountId;
        // Queued at construction, so the count is the first command this prefetch holds.
        addCommand(new MessagesCountInFolderCommand(dataManager.getApplicationContext(), new AccountAndIDParams<>(accountId, mailboxContext.getProfile().getLogin())));
    }

    @Override
    protected @CheckForNull @Nullable
    <T> T onExecuteCommand(Command<?, T> cmd, ExecutorSelector executorSelector) throws JSONException {
        // The superclass runs the command first; the checks below only read the value it returned.
        T result = super.onExecuteCommand(cmd, executorSelector);
        if (cmd instanceof MessagesCountInFolderCommand) {
            // Unchecked cast; a null result is filtered by the condition below, and so is a
            // response carrying an exception.
            AsyncDbHandler.CommonResponse<MailMessage, Integer> countResponse = (AsyncDbHandler.CommonResponse<MailMessage, Integer>) result;
            // too few headers in the folder: request a fresh portion of the list
            if (countResponse != null && countResponse.getCount() < 20 && countResponse.getException() == null) {
                // Offset 0 and 20 entries: a count of 7 triggers a load of the first 20 entries,
                // while a count of 20 does not.
                LoadMailsParams params = new LoadMailsParams<>(getMailboxContext(), CommonDataManager.getInstance(getContext()), accountId, 0, 20);
                List<Command<?, ?>> commands = new CheckNewCommandBuilder(mContext, getMailboxContext()).buildCommands(params);
                for (Command next : commands) {
                    addCommand(next);
                }
            }
        }
        return result;
    }
}
