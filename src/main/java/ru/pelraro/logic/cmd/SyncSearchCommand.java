/*
 * Synchronizes the messages of a mailbox search, with MailboxSearch as both the parameter and the
 * container type. The class fills in the three hooks of SyncMailItemsCommand: the new-items
 * checker, a copy of itself and the executor it runs on.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.Limits;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "SyncSearchCommand", logCategory = "SYNC")
public class SyncSearchCommand extends SyncMailItemsCommand<MailMessage, MailboxSearch, MailboxSearch> {
    public SyncSearchCommand(Context context, LoadMailsParams<MailboxSearch> params, RequestInitiator from) {
        super(context, params, from);
    }

    @Override
    protected CheckNewBase<MailMessage, MailboxSearch, MailboxSearch> createCheckNew(Context context, LoadMailsParams<MailboxSearch> params, RequestInitiator from) {
        // The checker's page size is the primary limit from the shared Limits instance, read again
        // each time a checker is built.
        return new SearchCheckNew(context, params, Limits.getInstance(getContext()).getPrimaryLimit(), from);
    }

    @Override
    public SyncMailItemsCommand copy() {
        // The copy reuses the same context, params and initiator, so it repeats the same search.
        return new SyncSearchCommand(getContext(), getParams(), getInitiator());
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor registered under "SYNC".
        return selector.getExecutor("SYNC");
    }
}
