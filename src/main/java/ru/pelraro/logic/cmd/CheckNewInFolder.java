/*
 * Adds folder-level steps to the item check for mail folders. It holds the folder list that
 * subclasses supply through setFolders and stores server last-modified values on folders. After a
 * batch smart status result it may queue a meta-thread database update. When the command ends
 * successfully with changes, it computes the account's total unread count over the held folders
 * and stores it before the base completion runs.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import ru.pelraro.data.cmd.database.metathreads.UpdateMetaThreadsDbCmd;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.entities.Identifier;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "CheckNewInAllFolders", logLevel = Level.D)
public abstract class CheckNewInFolder<T extends Identifier<String>> extends CheckNewItemsBase<T, Long, MailBoxFolder> {

    private final static Log log = Log.getLog(CheckNewInFolder.class);
    /**
     * Empty until setFolders is called; onDone skips the unread update while it stays empty.
     */
    private List<MailBoxFolder> folders = new LinkedList<>();

    public CheckNewInFolder(Context context, LoadMailsParams<Long> params) {
        super(context, params);
    }

    public CheckNewInFolder(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, params, initiator);
    }

    private void updateMetaThreads() {
        // The meta-thread update is queued only for the first page, at offset 0.
        if (getParams2().getOffset() == 0) {
            UpdateMetaThreadsDbCmd.Params params = new UpdateMetaThreadsDbCmd.Params(getLogin(), getParams2().getContainerId());
            addCommand(new UpdateMetaThreadsDbCmd(getContext(), params));
        }
    }

    @Override
    protected void applyLastModified(MailBoxFolder folder, long value) {
        folder.setServerLastModified(value);
    }

    protected void setFolders(List<MailBoxFolder> folders) {
        this.folders = folders;
    }

    private boolean shouldResetCounter() {
        MailBoxFolder folder = getContainer();
        // All four must hold: the container exists and is a system folder, the user is known, and
        // the params ask to reset the new-emails counter.
        return folder != null && folder.isSystem() && getParams2().isUserKnown() && getParams2().shouldResetNewEmailsCounter();
    }

    @Override
    void onItemsReceived(RequestMailItemsResult<T, MailBoxFolder> resultMetaThread) {
        super.onItemsReceived(resultMetaThread);
        if (resultMetaThread instanceof BatchSmartStatusCommand.Result && shouldResetCounter()) {
            updateMetaThreads();
        }
    }

    @Override
    protected void onDone() {
        // Skipped for cancelled, failed or not-modified runs; the unread total is stored before
        // super.onDone runs.
        if (!isCancelled() && statusOK() && !isNotModified() && !folders.isEmpty()) {
            final int totalCount = CommonDataManager.from(getContext()).countUnread(folders);
            CommonDataManager.from(getContext()).setUnreadCount(mContext, getParams2().getAccount(), totalCount);
            log.d("Total unread for " + getParams2().getAccount() + " - " + totalCount);
        }
        super.onDone();
    }
}
