/*
 * Synchronizes the mail list of one folder during prefetch, using a new-message check bound to a
 * batch status command shared with other folders. The batch command travels inside Params, so
 * createCheckNew and copy both pass it on. The command runs on the executor named SYNC.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class PrefetchSmartCommand extends SyncMailItemsCommand<MailListItem<String>, Long, MailBoxFolder> {

    public PrefetchSmartCommand(Context context, Params params, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator, false);
    }

    @Override
    protected CheckNewBase<MailListItem<String>, Long, MailBoxFolder> createCheckNew(Context context, LoadMailsParams<Long> params, RequestInitiator requestInitiator) {
        // Each check built here gets the batch command stored in the params, so all checks share
        // that command's result.
        return new PrefetchCheckNewSmart(context, params, requestInitiator, ((Params) getParams()).getBatchCmd());
    }

    @Override
    public SyncMailItemsCommand copy() {
        // The copy reuses the same Params object, so it keeps the same shared batch command and
        // initiator.
        return new PrefetchSmartCommand(getContext(), (Params) getParams(), getInitiator());
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }

    public static class Params extends LoadMailsParams<Long> {
        /**
         * For one prefetch group, every folder's params hold this same batch command object.
         */
        private final BatchSmartStatusCommand mBatchCmd;
        public Params(@NotNull MailboxContext mailboxContext,
                      @NotNull DataManager dataManager, @Nullable Long containerId, int offset, int limit,
                      long priority, @NotNull BatchSmartStatusCommand batchCmd) {
            super(mailboxContext, dataManager, containerId, offset, limit);
            mBatchCmd = batchCmd;
        }

        public BatchSmartStatusCommand getBatchCmd() {
            return mBatchCmd;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            // The batch command takes part in equality, so params for the same folder and range
            // are equal only if their batch commands are also equal.
            return Objects.equals(mBatchCmd, params.mBatchCmd);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), mBatchCmd);
        }
    }
}
