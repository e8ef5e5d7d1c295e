/*
 * Synchronizes a folder's mail list items, keyed by a Long folder id and backed by MailBoxFolder,
 * through a CheckNewSmart checker. The fullSync flag and an optional SyncObserver are handed
 * straight to SyncMailItemsCommand. Copies and the "SYNC" executor come from the overrides below.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class SyncSmartCommand extends SyncMailItemsCommand<MailListItem<String>, Long, MailBoxFolder> {
    /**
     * With this constructor no observer is given to the parent.
     */
    public SyncSmartCommand(Context context, LoadMailsParams<Long> params, RequestInitiator from, boolean fullSync) {
        super(context, params, from, fullSync);
    }

    /**
     * syncObserver may be null and then behaves like the shorter constructor.
     */
    public SyncSmartCommand(Context context, LoadMailsParams<Long> params, RequestInitiator from, @Nullable SyncObserver<MailListItem<String>> syncObserver, boolean fullSync) {
        super(context, params, from, syncObserver, fullSync);
    }

    @Override
    protected CheckNewBase<MailListItem<String>, Long, MailBoxFolder> createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator from) {
        // Builds a fresh CheckNewSmart from the params and initiator each time the parent asks.
        return new CheckNewSmart(context, params, from);
    }

    @Override
    public SyncMailItemsCommand copy() {
        // The copy keeps the fullSync flag but goes through the constructor without an observer,
        // so any syncObserver of this command is not carried over.
        return new SyncSmartCommand(getContext(), getParams(), getInitiator(), isFullSync());
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }
}
