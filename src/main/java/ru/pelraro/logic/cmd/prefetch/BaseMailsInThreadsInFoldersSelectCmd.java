package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMessagesInThreadDbCmd;
import ru.pelraro.data.cmd.database.SelectThreadsInFolderDbCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Gathers messages from the threads of a folder out of the local database and returns them
 * unread-first. The constructor queues a SelectThreadsInFolderDbCmd for the context's folder and
 * login. When it returns threads, they are queued, and each thread's messages are selected in turn
 * by the command that the subclass creates. Every result is appended to one shared list. onExecute
 * sorts that list only after super.onExecute returns and returns it as the group's result.
 */
public abstract class BaseMailsInThreadsInFoldersSelectCmd extends CommandGroup {

    /**
     * Accumulates messages across all threads and is never cleared, so it holds everything
     * appended before the sort.
     */
    private final List<MailMessage> messages = new ArrayList<>();
    /**
     * Threads waiting for their message select; poll removes each, so every thread is selected
     * once.
     */
    private final Queue<MailThreadRepresentation> threadQueue = new LinkedList<>();
    private final MailboxContext mailboxContext;
    private final Context appContext;

    public BaseMailsInThreadsInFoldersSelectCmd(MailboxContext mailboxContext, Context context) {
        this.mailboxContext = mailboxContext;
        appContext = context;
        addCommand(new SelectThreadsInFolderDbCmd(context,
                new SelectThreadsInFolderDbCmd.Params(mailboxContext.getFolderId(), mailboxContext.getProfile().getLogin(), 20)));
    }

    private void sortMessagesByUnread() {
        // The comparator is built with the context's folder id, which it uses for the unread-first
        // order.
        Collections.sort(messages, new UnreadFirstMailsComparator(getMailboxContext().getFolderId()));
    }

    private void loadNextThreadMessages() {
        if (!threadQueue.isEmpty()) {
            addCommand(createMessagesInThreadCmd(
                    new SelectMessagesInThreadDbCmd.Params(
                            mailboxContext.getProfile().getLogin(),
                            threadQueue.poll().getMailThread().getId(),
                            20
                    )));
        }
    }

    @Override
    protected Object onExecute(ExecutorSelector executor) throws JSONException {
        super.onExecute(executor);
        sortMessagesByUnread();
        // Returns the same list instance that was filled, not a copy.
        return messages;
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectThreadsInFolderDbCmd && result != null) {
            AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?> response = (AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?>) result;
            // A null or empty thread list queues no per-thread select, so onExecute returns an
            // empty list.
            if (response.getItems() != null && response.getItems().size() > 0) {
                threadQueue.addAll(response.getItems());
                loadNextThreadMessages();
            }
        } else if (command instanceof SelectMessagesInThreadDbCmd) {
            AsyncDbHandler.CommonResponse<MailMessage, ?> response = (AsyncDbHandler.CommonResponse<MailMessage, ?>) result;
            // A null response or item list adds nothing, but the next thread is still selected, so
            // one empty thread does not end the walk.
            if (response != null && response.getItems() != null) {
                messages.addAll(response.getItems());
            }
            loadNextThreadMessages();
        }
        return result;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    @NonNull
    protected abstract SelectMessagesInThreadDbCmd createMessagesInThreadCmd(SelectMessagesInThreadDbCmd.Params params);

    public Context getContext() {
        return appContext;
    }
}
