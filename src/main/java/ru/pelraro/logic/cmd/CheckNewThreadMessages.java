/*
 * Checks one mail thread for new messages, with the thread as the container and its messages as
 * items. It loads the thread from the database and requests the thread's messages from the server,
 * using the configured primary limit and a migration flag. Received messages are merged as thread
 * messages, and the thread itself is merged under the folder of its first representation. Offsets
 * and paging are bounded by the thread's message count. Unfinished threads and folders lead to new
 * thread or folder checks.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DeleteObsoleteMessages;
import ru.pelraro.data.cmd.database.LoadEntity;
import ru.pelraro.data.cmd.database.LoadThread;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeMailItems;
import ru.pelraro.data.cmd.database.MergeThreadMessages;
import ru.pelraro.data.cmd.database.MergeThreads;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.ThreadRequestCommand;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.config.MigrateToPostUtils;

public class CheckNewThreadMessages extends CheckNewItemsBase<MailMessage, String, MailThread> {
    public CheckNewThreadMessages(Context context, LoadMailsParams<String> params) {
        super(context, params);
    }

    public CheckNewThreadMessages(Context context, LoadMailsParams<String> params, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator);
    }

    @Override
    protected long getLastModified(MailThread thread) {
        return thread.getLastModified();
    }

    @Override
    protected void applyLastModified(MailThread thread, long lastModified) {
        thread.setLastModified(lastModified);
    }

    int getThreadMessagesCount(MailThread thread) {
        return thread.getMessagesCount();
    }

    @Override
    boolean hasMoreItems(List<MailMessage> loadedItems, MailThread container, int offset) {
        return offset < getThreadMessagesCount(container);
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailMessage>, MailMessage, Integer> createMergeCommand(
            List<MailMessage> messages, int offset) {
        return new MergeThreadMessages(context, new MergeMailItems.Params<>(messages, getParams2(),offset));
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailThread>, ?, Integer> createMergeChunkCommand(
            List<MailThread> items) {
        // folder of the first representation of the thread, or 0 when there is none
        Collection<MailThreadRepresentation> representations = getContainer().getMailThreadRepresentations();
        long folderId = representations.size() > 0 ?
                representations.toArray(new MailThreadRepresentation[representations.size()])[0].getFolderId() : 0;
        return new MergeThreads(context, new MergeThreads.Params(getItems(), folderId, getParams2().getAccount(),
                false, false, true));
    }

    @Override
    protected List<Command> createMergeCommands(Collection<Long> notFinishedFolders,
                                                Collection<String> notFinishedThreads) {
        LoadMailsParams params;
        List<Command> mergeList = new ArrayList<>();
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        for (String tid : notFinishedThreads) {
            params = new LoadMailsParams<>(getParams2().getMailboxContext(),
                    dataManager, tid, 0, 60);
            if (!getParams2().equals(params)) {
                CheckNewThreadMessages cmd = new CheckNewThreadMessages(context, params);
                mergeList.add(cmd);
            }
        }
        for (Long fid : notFinishedFolders) {
            params = new LoadMailsParams<>(getParams2().getMailboxContext(),
                    dataManager, fid, 0, 60);
            CheckNewSmart cmd = new CheckNewSmart(context, params);
            mergeList.add(cmd);
        }
        return mergeList;
    }

    @Override
    Command<?, ?> createUpdateCountersCommand(List<MailThread> messages) {
        throw new UnsupportedOperationException();
    }

    @Override
    long getTotalCount() {
        return getThreadMessagesCount(getContainer());
    }

    @Override
    LoadEntity<String, MailThread> createLoader(AccountAndIDParams<String> accountAndIdParams) {
        return new LoadThread(context, new AccountAndIdParams<>(accountAndIdParams.getEntityId(),
                accountAndIdParams.getAccount()));
    }

    @Override
    DatabaseCommandBase<?, MailMessage, Integer> createRemoveObsoleteCommand() {
        MailMessage message = getLoadedItems().get(getLoadedItems().size() - 1);
        DeleteObsoleteMessages.Params params = new DeleteObsoleteMessages.Params<>(getParams2(),
                CommonDataManager.getInstance(getContext()), message.getId(), "mail_thread_id");
        return new DeleteObsoleteMessages(context, params);
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<String> params, RequestInitiator requestInitiator) {
        Command<?, ?> threadCommand;
        ThreadRequestCommand.Params commandParams = new ThreadRequestCommand.Params(
                params,
                CommonDataManager.getInstance(context),
                getConfiguredLimit(),
                requestInitiator
        );
        boolean isMigrationTo13Enabled = MigrateToPostUtils.isMigrationFlag13(context);
        threadCommand = new ThreadRequestCommand(context, commandParams,
                isMigrationTo13Enabled);
        return threadCommand;
    }

    @Override
    int computeOffset() {
        int offset = super.computeOffset();
        return Math.max(Math.min(offset, getThreadMessagesCount(getContainer()) - 1), 0);
    }
}
