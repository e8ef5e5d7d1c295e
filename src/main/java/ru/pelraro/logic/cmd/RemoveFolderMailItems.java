/*
 * Empties a selected folder on the server and locally, then reloads the current folder's mail
 * list. The constructor queues MoveLocalDirtyMailItems first and then a SyncSmartWithCleanCommand.
 * That command swaps in SyncWithCleanCmd as its check-new step. SyncWithCleanCmd adds the
 * transport's removeMail request for the selected folder ahead of the regular check-new requests.
 * Once that request succeeds, it queues CleanLocalFolder for the same folder. SyncCleanParams
 * carries the selected folder id next to the usual load parameters.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.CleanLocalFolder;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.util.log.LogConfig;

public class RemoveFolderMailItems extends DependentStatusCmd  {
    public RemoveFolderMailItems(Context appContext, MailboxContext mailboxContext, long selectedFolderId) {
        super(appContext, SyncSmartWithCleanCommand.class,
                MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.toFolderState(mailboxContext));
        // Loading starts at index 0 with a length of 60 in the current folder
        // (mailboxContext.getFolderId()). The folder being emptied travels separately as
        // selectedFolderId.
        SyncCleanParams params = new SyncCleanParams(mailboxContext,
                CommonDataManager.getInstance(appContext),
                mailboxContext.getFolderId(),
                0,
                60,
                selectedFolderId);
        // Queued first, so it runs before the server removal and the sync start.
        addCommand(new MoveLocalDirtyMailItems(appContext, mailboxContext, selectedFolderId));
        addCommand(new SyncSmartWithCleanCommand(appContext, params, RequestInitiator.STANDARD, false));
    }

    @Nullable
    @CheckForNull
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        return super.onExecuteCommand(command, executorSelector);
    }

    @LogConfig(logCategory = "SYNC", logTag = "SyncMessagesWithCleanCommand")
    private static class SyncSmartWithCleanCommand extends SyncSmartCommand {

        public SyncSmartWithCleanCommand(Context appContext,
                                         LoadMailsParams<Long> params,
                                         RequestInitiator requestInitiator, boolean silentMode) {
            super(appContext, params, requestInitiator, silentMode);
        }

        @Override
        protected CheckNewSmart createCheckNew(Context appContext, LoadMailsParams<Long> params, RequestInitiator requestInitiator) {
            // The cast holds because the only caller, in this class, passes a SyncCleanParams. Any
            // other LoadMailsParams would throw ClassCastException here.
            return new SyncWithCleanCmd(appContext, (SyncCleanParams)params, requestInitiator);
        }

        @Override
        public SyncMailItemsCommand copy() {
            return new SyncSmartCommand(getContext(), (LoadMailsParams)getParams(), getInitiator(), isFullSync());
        }
    }

    private static class SyncWithCleanCmd extends CheckNewSmart {

        public SyncWithCleanCmd(Context context, SyncCleanParams params, RequestInitiator requestInitiator) {
            super(context, params, requestInitiator);
        }

        /**
         * Set in requestContainer and compared in onExecuteCommand, so that only the removeMail
         * request, and none of the check-new children, triggers the local clean.
         */
        private Command syncCommand;

        @Nullable
        @CheckForNull
        @Override
        protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
            T res = super.onExecuteCommand(command, executorSelector);
            // If the removal fails, CleanLocalFolder is never queued and the local rows stay in
            // place.
            if (command.equals(syncCommand) && NetworkCommand.statusOK(res)) {
                SyncCleanParams syncParams = (SyncCleanParams) getParams2();
                // Uses the selected folder id from SyncCleanParams, not the folder the sync loads.
                AccountAndIDParams params = new AccountAndIDParams(syncParams.getFolderId(), syncParams.getMailboxContext().getProfile().getLogin());
                addCommand(new CleanLocalFolder(getContext(), params, ReferenceTableStateKeeper.getInstance(getContext()).getRepoFactory()));
            }
            return res;
        }

        @Override
        protected void requestContainer() {
            SyncCleanParams params = (SyncCleanParams)getParams2();
            // The removal request is added before super.requestContainer() queues the regular
            // check-new requests, so it sits in the group ahead of them.
            syncCommand = params.getMailboxContext().getTransport().removeMail(getContext(), params.getMailboxContext(), params
                            .getFolderId()
            );
            addCommand(syncCommand);
            super.requestContainer();
        }
    }

    private static class SyncCleanParams extends LoadMailsParams<Long> {
        private final long mFolderId;
        public SyncCleanParams(MailboxContext mailboxContext,
                               DataManager dataManager,
                               Long folderId,
                               int beginIndex,
                               int length, long selectedFolderId) {
            super(mailboxContext, dataManager, folderId, beginIndex, length);
            // Kept in its own field. getFolderId() below returns this selected folder, not the
            // folderId given to the parent constructor.
            mFolderId = selectedFolderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Two params are equal only when the parent's fields and the selected folder both
            // match.
            if (!super.equals(o)) return false;

            SyncCleanParams that = (SyncCleanParams) o;

            return mFolderId == that.mFolderId;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Folds the long into an int by XOR-ing its high and low 32 bits, then mixes it into
            // the parent hash with the usual multiplier 31.
            result = 31 * result + (int) (mFolderId ^ (mFolderId >>> 32));
            return result;
        }

        public long getFolderId() {
            return mFolderId;
        }
    }
}
