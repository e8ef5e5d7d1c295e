package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CountThreadMessagesInFolderDbCmd;
import ru.pelraro.data.cmd.database.SelectThreadsInFolderDbCmd;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SyncThreadMessagesCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Walks the threads of the context's folder one at a time and syncs headers for a thread when the
 * messages stored for it in that folder are fewer than 20 and fewer than the thread's own message
 * count. The constructor queues SelectThreadsInFolderDbCmd, and its result fills threadQueue.
 * countNextThreadMessages moves one thread into currentThread and queues a per-folder count for
 * it. The count result either queues a sync through loadThreadMessages or moves on to the next
 * thread. After a SyncThreadMessagesCommand finishes, the walk continues with the next thread.
 * currentThread is shared between the count step and the sync step, so only one thread is handled
 * at a time.
 */
public class HeadersInThreadsInFolderPrefetch extends OrdinaryPrefetch {

    private final Queue<MailThreadRepresentation> threadQueue = new LinkedList<>();
    /**
     * The thread whose count or sync is in progress; set only by countNextThreadMessages.
     */
    private MailThreadRepresentation currentThread;

    public HeadersInThreadsInFolderPrefetch(Context context, MailboxContext mailboxContext) {
        super(context, mailboxContext);
        addCommand(new SelectThreadsInFolderDbCmd(context,
                new SelectThreadsInFolderDbCmd.Params(mailboxContext.getFolderId(), mailboxContext.getProfile().getLogin(), 20)));
    }

    private void countNextThreadMessages() {
        if (!threadQueue.isEmpty()) {
            currentThread = threadQueue.poll();
            // A thread reporting zero or fewer messages gets no count command here.
            if (currentThread.getMessagesCount() <= 0) {
                return;
            }
            addCommand(new CountThreadMessagesInFolderDbCmd(appContext,
                    new CountThreadMessagesInFolderDbCmd.Params(
                            getLogin(),
                            currentThread.getMailThread().getId(),
                            currentThread.getFolderId())));
        }
    }

    private void loadThreadMessages() {
        LoadMailsParams params = new LoadMailsParams<>(getMailboxContext(),
                CommonDataManager.getInstance(appContext), currentThread.getMailThread().getId(), 0, 20);
        addCommand(SyncCommandBuilder.from(appContext).withRequestInitiator(RequestInitiator.BACKGROUND).createThreadCommand(params));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof SelectThreadsInFolderDbCmd && result != null) {
            AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?> response = (AsyncDbHandler.CommonResponse<MailThreadRepresentation, ?>) result;
            if (response.getItems() != null) {
                threadQueue.addAll(response.getItems());
                countNextThreadMessages();
            }
        } else if (command instanceof CountThreadMessagesInFolderDbCmd && result != null) {
            AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) result;
            // Example: a thread of 8 messages with 3 stored gives 3<20 and 3<8, so a sync is
            // queued; 8 of 8 stored, or 20 stored out of 25, moves on to the next thread.
            if (response.getCount() < 20 && response.getCount() < currentThread.getMessagesCount()) {
                loadThreadMessages();
            } else {
                countNextThreadMessages();
            }
        } else if (command instanceof SyncThreadMessagesCommand) {
            // Continues the walk once the sync finishes, whatever its outcome, so each thread gets
            // at most one sync.
            countNextThreadMessages();
        }
        return result;
    }
}
