/*
 * Counts how many messages of a thread are stored locally and, when the count is below 20 and no
 * exception occurred, queues a background thread sync. The sync uses LoadMailsParams built with
 * the thread id, 0 and 20. The count command is queued in the constructor, and onExecuteCommand
 * reacts only to that command finishing.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.CountThreadMessagesDbCmd;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

public class HeadersInThreadPrefetch extends OrdinaryPrefetch {

    private final String threadId;

    public HeadersInThreadPrefetch(Context context, MailboxContext mailboxContext, String threadId) {
        super(context, mailboxContext);
        this.threadId = threadId;
        addCommand(new CountThreadMessagesDbCmd(context,
                new AccountAndIDParams<>(
                        threadId,
                        mailboxContext.getProfile().getLogin()
                )));
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof CountThreadMessagesDbCmd) {
            AsyncDbHandler.CommonResponse<?, ?> countResponse = (AsyncDbHandler.CommonResponse<?, ?>) result;
            // Example: 5 stored messages queue the sync; 20 or more, a null response or an
            // exception queue nothing.
            if (countResponse != null && countResponse.getCount() < 20 && countResponse.getException() == null) {
                LoadMailsParams params = new LoadMailsParams<>(getMailboxContext(),
                        CommonDataManager.getInstance(appContext), threadId, 0, 20);
                // RequestInitiator.BACKGROUND marks this sync as a background request rather than
                // one the user started.
                addCommand(SyncCommandBuilder.from(appContext).withRequestInitiator(RequestInitiator.BACKGROUND).createThreadCommand(params));
            }
        }
        return result;
    }
}
