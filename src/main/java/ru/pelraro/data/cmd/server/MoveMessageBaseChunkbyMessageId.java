package ru.pelraro.data.cmd.server;

import android.content.Context;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.SelectChangedMailsCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.MassOperationCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Sends locally changed messages to the server by message id, in chunks of at most 100: the
 * subclass queues a select of the changed messages, and for each chunk a server command is queued,
 * followed by the local step that clears the messages' pending flag. With no changed message the group has
 * done its part.
 */
public abstract class MoveMessageBaseChunkbyMessageId<T extends Command<?, ? extends CommandStatus<?>>>
        extends MassOperationCmd<String, T> {

    private final MailboxContext mailboxContext;

    public MoveMessageBaseChunkbyMessageId(Context context, MailboxContext mailboxContext, boolean isFirstRequest) {
        super(context, mailboxContext, isFirstRequest);
        this.mailboxContext = mailboxContext;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public long getFolderId() {
        return mailboxContext.getFolderId();
    }

    @Override
    @CheckForNull
    @Nullable
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R status = super.onExecuteCommand(command, selector);
        if (command instanceof SelectChangedMailsCommand && DatabaseCommandBase.statusOK(status)) {
            SelectChangedMailsCommand.Result result = (SelectChangedMailsCommand.Result) ((AsyncDbHandler.CommonResponse) status).getObj();
            if (result != null && result.getMessages().size() > 0) {
                List<MailMessage> messages = result.getMessages();
                String[] ids = new String[messages.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = messages.get(i).getMailMessageId();
                }
                executeInChunks(ids);
            } else {
                setResult(new CommandStatus.OK<>());
            }
        }
        return status;
    }

    @Override
    protected void executeChunk(String... ids) {
        super.executeChunk(ids);
        onMessagesMoved(ids);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createCommand(String... ids) {
        return (T) createMoveCommand(ids);
    }

    /**
     * The server command for one chunk; subclasses name it for what they send.
     */
    protected Command<?, ? extends CommandStatus<?>> createMoveCommand(String... ids) {
        return createMarkCommand(ids);
    }

    protected Command<?, ? extends CommandStatus<?>> createMarkCommand(String... ids) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no server command");
    }

    /**
     * The local step after a chunk has been queued; subclasses name it for what they clear.
     */
    protected void onMessagesMoved(String[] ids) {
        addSetFlagCommand(ids);
    }

    protected void addSetFlagCommand(String[] ids) {
        flagAndCleanKarma(ids);
    }

    protected void flagAndCleanKarma(String[] ids) {
    }
}
