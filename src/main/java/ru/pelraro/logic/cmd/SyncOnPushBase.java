/*
 * Base for syncs triggered by a push. It reuses SyncMailItemsCommand but plugs in SyncOnPushCmd as
 * the sync step. SyncOnPushCmd collects folder ids from CheckNewEmailsOnPush results, and after
 * each child command it runs, it calls loadMetaThreads whenever any folder ids have been
 * collected. Subclasses choose the item type T.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import ru.pelraro.data.cmd.database.SyncObserver;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public abstract class SyncOnPushBase<T extends Identifier<String>> extends SyncMailItemsCommand<T, Long, MailBoxFolder> {
    /**
     * Convenience form that builds LoadMailsParams from the mailbox context with fixed values,
     * using the STANDARD initiator and no observer.
     */
    public SyncOnPushBase(Context context, MailboxContext mailboxContext) {
        super(context, new LoadMailsParams<>(mailboxContext, CommonDataManager.getInstance(context), 0L, 0, 60), RequestInitiator.STANDARD, null);
    }

    public SyncOnPushBase(Context context, LoadMailsParams<Long> params, RequestInitiator request) {
        super(context, params, request, null);
    }

    public SyncOnPushBase(Context context, LoadMailsParams<Long> params, RequestInitiator request,
                          @Nullable SyncObserver<T> observer) {
        super(context, params, request, observer);
    }

    /**
     * Builds the step from the parameters' mailbox context and the check-new command. The observer
     * argument is not passed on, so the step always gets null.
     */
    @Override
    protected SyncMailItemsCommand.SyncCmd<T, MailBoxFolder> createSyncCmd(Context context, LoadMailsParams<Long> params, CheckNewBase<T, Long, MailBoxFolder> checkNewCmd, SyncObserver<T> observer) {
        return new SyncOnPushCmd<>(context, params.getMailboxContext(), checkNewCmd);
    }

    static class SyncOnPushCmd<T extends Identifier<String>> extends SyncMailItemsCommand.SyncCmd<T, MailBoxFolder> {

        /**
         * Returns each folder's id in list order; an empty list gives an empty result.
         */
        private List<Long> extractFolderIds(List<MailBoxFolder> folders) {
            List<Long> res = new ArrayList<>();
            for (MailBoxFolder folder : folders) {
                res.add(folder.getId());
            }
            return res;
        }

        /**
         * Only CheckNewEmailsOnPush results add folder ids; other check-new commands reach only
         * the base handler.
         */
        @Override
        protected void onCheckNewFinished(CheckNewBase<?, ?, ?> command, CheckNewBase.ResultCheckNewHolder<T, MailBoxFolder> result) {
            super.onCheckNewFinished(command, result);
            if (command instanceof CheckNewEmailsOnPush) {
                addFolderIds(extractFolderIds(result.getContainers()));
            }
        }

        /**
         * The check runs after every child command, not only after check-new.
         */
        @Nullable
        @Override
        protected <T1> T1 onExecuteCommand(Command<?, T1> cmd, ExecutorSelector selector) throws JSONException {
            T1 result = super.onExecuteCommand(cmd, selector);
            if (!getFolderIds().isEmpty()) {
                loadMetaThreads();
            }
            return result;
        }

        protected SyncOnPushCmd(Context context, MailboxContext mailBoxContext, CheckNewBase<T, ?, ?> needFullSyncInspector) {
            super(context, mailBoxContext, needFullSyncInspector, null);
        }
    }
}
