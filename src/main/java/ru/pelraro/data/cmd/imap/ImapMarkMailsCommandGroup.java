/*
 * Sends locally changed read and flagged states of a mailbox's messages to the IMAP server, then
 * clears the local change flags. The constructor queues a database query for changed messages at
 * the front, and its result fills the id and message fields. onStoreConnected queues one mark
 * command per message. onExecuteCommand records each processed id and queues a database command
 * that removes flags 0 and 1 from those ids. That command is queued once the last mark command
 * succeeds, or when a failure stops the run. The group's final status comes from that database
 * command.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.cmd.database.SetMessagesFlagCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.SyncMailItemsCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ImapMarkMailsCommandGroup extends ImapCommandGroup {

    private final Context context;
    private final MailboxContext mailboxContext;
    private List<String> changedIds;
    /**
     * Holds the ids of every mark command that has finished, whatever its result; these are the
     * ids whose local flags get cleared.
     */
    private List<String> processedIds;
    private List<MailMessage> messages;

    public ImapMarkMailsCommandGroup(Context context,
                                     ImapActivationStateProvider activationStateProvider,
                                     MailboxContext mailboxContext) {
        super(context, activationStateProvider, MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.toFolderState(mailboxContext));
        this.context = context;
        this.mailboxContext = mailboxContext;
        processedIds = new ArrayList<>();

        // The values 0 and 1 here match the flags that addSetFlagsCommand removes afterwards.
        SelectChangedMailsCommand.Params params = new SelectChangedMailsCommand.Params(MailboxContextUtil.createAccountInfoWithManager(mailboxContext, CommonDataManager.getInstance(context)), MailboxContextUtil.toFolderState(mailboxContext),
                0, 1);
        addCommandAtFront(new SelectChangedMailsCommand(context, params));
    }

    private void addSetFlagsCommand() {
        int[] flags = new int[]{0, 1};
        final String[] ids = processedIds.toArray(new String[processedIds.size()]);
        final SetMessagesFlagCommand.Params params = SetMessagesFlagCommand.Params.removeFlags(flags, ids, MailboxContextUtil.getLogin(mailboxContext));
        addCommand(new SetMessagesFlagCommand(context, params));
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        // Relies on messages having been set from the select result before the store connects.
        for (MailMessage messageId : messages) {
            addCommand(new ImapMarkMailsCommand(messageId, store));
        }
    }

    @Override
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        T result = super.onExecuteCommand(command, executorSelector);
        if (command instanceof SelectChangedMailsCommand) {
            AsyncDbHandler.CommonResponse<SelectChangedMailsCommand.Result, ?> response = (AsyncDbHandler.CommonResponse<SelectChangedMailsCommand.Result, ?>) result;
            // A null response, or one with neither an exception nor an object, is a bare error; a
            // response with an exception aborts with that exception.
            boolean hasError = response == null
                    || !response.hasException() && response.getObj() == null;
            if (hasError) {
                abortWithStatus(new CommandStatus.ERROR<>());
            } else if (response.hasException()) {
                abortWithStatus(new CommandStatus.ERROR<>(response.getException()));
            } else {
                SelectChangedMailsCommand.Result res = (SelectChangedMailsCommand.Result) response.getObj();
                changedIds = res.getMessageIds();
                messages = res.getMessages();
                if (changedIds == null || messages == null) {
                    abortWithStatus(new CommandStatus.ERROR<>());
                } else if (changedIds.isEmpty() || messages.isEmpty()) {
                    // nothing to mark
                    removeAllCommands();
                    setResult(new CommandStatus.OK<>());
                }
            }
        } else if (command instanceof ImapMarkMailsCommand) {
            // The id is recorded before the result is checked, so a message whose mark failed is
            // still included when the flags are cleared.
            processedIds.add(((ImapMarkMailsCommand) command).getParams().getId());
            if (command.getResult() instanceof CommandStatus.OK) {
                // On success, the flag clear is queued only after the last mark command, so it
                // covers every id at once.
                if (!hasMoreCommands()) {
                    addSetFlagsCommand();
                }
            } else {
                // On a failure that SyncMailItemsCommand does not classify as an error, the
                // remaining mark commands are dropped and the ids done so far are cleared. A
                // failure it does classify as an error leaves the queue as it is.
                if (!SyncMailItemsCommand.isErrorResult(command)) {
                    removeAllCommands();
                    addSetFlagsCommand();
                }
            }
        } else if (command instanceof SetMessagesFlagCommand) {
            // The outcome of this last database command becomes the group's result.
            AsyncDbHandler.CommonResponse<Integer, ?> r = (AsyncDbHandler.CommonResponse<Integer, ?>) result;
            if (r == null) {
                setResult(new CommandStatus.ERROR());
            } else {
                if (r.hasException()) {
                    setResult(new CommandStatus.ERROR(r.getException()));
                } else {
                    setResult(new CommandStatus.OK());
                }
            }
        }

        return result;
    }
}
