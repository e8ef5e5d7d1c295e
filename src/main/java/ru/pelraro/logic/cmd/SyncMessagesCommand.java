/*
 * Syncs individual mail messages by plugging CheckNewEmails into the shared sync flow. The queue,
 * cancellation and result mapping all come from the base class unchanged.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logCategory = "SYNC", logTag = "SyncMessagesCommand")
public class SyncMessagesCommand extends SyncMailItemsCommand<MailMessage, Long, MailBoxFolder> {

    /**
     * Defaults to a standard request with no observer.
     */
    public SyncMessagesCommand(Context context, LoadMailsParams<Long> params) {
        this(context, params, RequestInitiator.STANDARD, null);
    }

    public SyncMessagesCommand(Context context, LoadMailsParams<Long> params, RequestInitiator initiator, @Nullable SyncObserver observer) {
        super(context, params, initiator, observer);
    }

    /**
     * Rebuilt from the same context, params, initiator and observer. No constructor here takes
     * fullSync, so it is false in both the original and the copy.
     */
    @Override
    public SyncMailItemsCommand copy() {
        return new SyncMessagesCommand(getContext(), getParams(), getInitiator(), getObserver());
    }

    @Override
    protected CheckNewEmails createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        return new CheckNewEmails(context, params, initiator);
    }

    /**
     * Same "SYNC" executor the base class already selects.
     */
    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("SYNC");
    }
}
