package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.LoadEntity;
import ru.pelraro.data.cmd.database.LoadFolder;
import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeFolders;
import ru.pelraro.data.cmd.database.RemoveObsoleteReferencesCmd;
import ru.pelraro.data.cmd.database.UpdateFoldersCountersCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.network.AccountAndIDParams;

/**
 * Checks one folder for new threads: loads the folder's threads, merges them in order and keeps
 * the folder's thread counters and last-modified mark.
 */
public class CheckNewThreads extends CheckNewInFolderWithMetaThreads<MailThread> {

    public CheckNewThreads(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, params, initiator);
    }

    @Override
    protected long getLastModified(MailBoxFolder folder) {
        return folder.getThreadsLastModified();
    }

    @Override
    protected void applyLastModified(MailBoxFolder folder, long value) {
        super.applyLastModified(folder, value);
        folder.setThreadsLastModified(value);
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<Long> params, RequestInitiator initiator) {
        return getParams2().getMailboxContext().getTransport().loadMails(mContext, params, initiator);
    }

    @Override
    Command<?, ?> createMergeCommand(List<MailThread> items, int offset) {
        MergeOrderedMailListCommand.Params params = new MergeOrderedMailListCommand.Params(new ArrayList<>(items),
                getParams2().getAccount(), getParams2().getContainerId(), offset, getParams2().getLimit());
        return new MergeOrderedMailListCommand(getContext(), params, true, false);
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeChunkCommand(List<MailBoxFolder> folders) {
        return new MergeFolders(mContext, new MergeChunkToDb.Params<>(folders, getParams2().getAccount()));
    }

    @Override
    Command<?, ?> createRemoveObsoleteCommand() {
        MailThread lastItem = getLoadedItems().get(getLoadedItems().size() - 1);
        return new RemoveObsoleteReferencesCmd(getContext(),
                new RemoveObsoleteReferencesCmd.Params(getLogin(), getParams2().getContainerId(), lastItem));
    }

    @Override
    protected String getItemId(MailThread item) {
        return item.getId();
    }

    @Override
    long getTotalCount() {
        return getContainer().getThreadsCount();
    }

    @Override
    boolean hasMoreItems(List<MailThread> loadedItems, MailBoxFolder container, int offset) {
        return offset < container.getThreadsCount();
    }

    @Override
    LoadEntity<Long, MailBoxFolder> createLoader(AccountAndIDParams<Long> params) {
        return new LoadFolder(mContext, new AccountAndIdParams<>(params.getEntityId(), params.getAccount()));
    }

    @Override
    Command<?, ?> createUpdateCountersCommand(List<MailBoxFolder> folders) {
        return new UpdateFoldersCountersCommand(getContext(), new UpdateFoldersCountersCommand.Params(folders));
    }
}
