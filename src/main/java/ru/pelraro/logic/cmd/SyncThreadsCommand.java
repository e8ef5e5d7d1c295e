/*
 * Synchronizes the thread list of a folder (Long folder id, MailBoxFolder container) through a
 * CheckNewThreads checker. Besides the usual checker, copy and executor hooks, it wraps cancel,
 * execute and setResult of SyncMailItemsCommand to log around them. The parent's behavior is left
 * unchanged.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SyncThreadsCommand", logCategory = "SYNC")
public class SyncThreadsCommand extends SyncMailItemsCommand<MailThread, Long, MailBoxFolder> {

    /**
     * One class-wide logger shared by every instance.
     */
    private static final Log log = Log.getLog(SyncThreadsCommand.class);

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // The warning is logged after the parent's cancel handling has run.
        log.w("Canceled");
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // The parent's status is returned unchanged; the null check only logs.
        final CommandStatus<?> status = super.onExecute(selector);
        // A null status is passed through to the caller, not replaced.
        if(status == null) {
            log.w("Status is null");
        }
        return status;
    }

    @Override
    public synchronized void setResult(CommandStatus<?> status) {
        // Logging follows the call, so the message records a result that is already stored;
        // synchronized matches the overridden method.
        super.setResult(status);
        log.d("Setting result " + status);
    }

    public SyncThreadsCommand(Context context, LoadMailsParams<Long> params, RequestInitiator from) {
        super(context, params, from);
    }

    @Override
    public SyncMailItemsCommand copy() {
        return new SyncThreadsCommand(getContext(), getParams(), getInitiator());
    }

    @Override
    protected CheckNewItemsBase<MailThread, Long, MailBoxFolder> createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator from) {
        // A new CheckNewThreads checker is built from the same params and initiator on each call.
        return new CheckNewThreads(context, params, from);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }
}
