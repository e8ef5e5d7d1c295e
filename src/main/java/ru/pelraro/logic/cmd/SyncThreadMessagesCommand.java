/*
 * Synchronizes the messages of one thread, keyed by a String thread id with MailThread as the
 * container. It supplies a CheckNewThreadMessages checker to SyncMailItemsCommand, a copy with
 * identical inputs, and the "SYNC" executor.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SyncThreadMessagesCommand", logCategory = "SYNC")
public class SyncThreadMessagesCommand extends SyncMailItemsCommand<MailMessage, String, MailThread> {

    public SyncThreadMessagesCommand(Context context, LoadMailsParams<String> params, RequestInitiator from) {
        super(context, params, from);
    }

    @Override
    public SyncMailItemsCommand copy() {
        // Copying preserves context, params and initiator, so the copy resyncs the same thread.
        return new SyncThreadMessagesCommand(getContext(), getParams(), getInitiator());
    }

    @Override
    protected CheckNewItemsBase<MailMessage, String, MailThread> createCheckNew(Context context, LoadMailsParams<String> params, RequestInitiator from) {
        // The return type is narrowed to CheckNewItemsBase, which the parent's
        // CheckNewBase-returning hook accepts.
        return new CheckNewThreadMessages(context, params, from);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }
}
