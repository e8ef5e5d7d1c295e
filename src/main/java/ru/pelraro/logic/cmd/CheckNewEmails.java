/*
 * Specialises the folder check for mail messages. The load goes through the mailbox transport's
 * loadMailsSince, merging uses MergeOrderedMailListCommand with the params' container, offset and
 * limit, and folder chunks are merged with MergeFolders. After a successful merge it queues an
 * update of the folder's last message id when needed and always a reload of all folders. The OK
 * result of that reload feeds setFolders, which supplies the unread total computed in
 * CheckNewInFolder.onDone. Status results also queue a grants merge when they carry grants.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadEntity;
import ru.pelraro.data.cmd.database.LoadFolder;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeFolders;
import ru.pelraro.data.cmd.database.MergeGrants;
import ru.pelraro.data.cmd.database.MergeMailItems;
import ru.pelraro.data.cmd.database.RemoveObsoleteReferencesCmd;
import ru.pelraro.data.cmd.database.UpdateFolderLastMessageId;
import ru.pelraro.data.cmd.database.UpdateFoldersCountersCommand;
import ru.pelraro.data.cmd.server.MessagesStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.cmd.server.RequestMailItemsWithExtraResult;
import ru.pelraro.data.cmd.server.ThreadStatusCommand;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.glasha.data.repositories.GrantRepository;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "CheckNewEmails", logLevel = Level.D)
public class CheckNewEmails extends CheckNewInFolderWithMetaThreads<MailMessage> {

    private static final Log log = Log.getLog(CheckNewEmails.class);

    public CheckNewEmails(Context context, LoadMailsParams<Long> params) {
        super(context, params);
    }

    public CheckNewEmails(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, params, initiator);
    }

    @Override
    protected long getLastModified(MailBoxFolder folder) {
        return folder.getMessagesLastModified();
    }

    @Override
    protected void applyLastModified(MailBoxFolder folder, long value) {
        // The superclass sets the server last-modified value, then the messages last-modified
        // value is set to the same number.
        super.applyLastModified(folder, value);
        folder.setMessagesLastModified(value);
    }

    @Override
    protected List<Command> createMergeCommands(Collection<Long> added, Collection<String> changed) {
        List<Command> commands = new ArrayList<>();
        final CommonDataManager dataManager = CommonDataManager.from(mContext);
        // Each added folder id gets a new CheckNewEmails built from a fresh LoadMailsParams with
        // the same mailbox context; the changed ids are not read here.
        for (Long id : added) {
            MailboxContext mailboxContext = getParams2().getMailboxContext();
            LoadMailsParams<Long> params =
                    new LoadMailsParams<>(mailboxContext, dataManager, id, 0, 60);
            // Skips the id whose params equal this command's own, so the command does not schedule
            // a duplicate of itself.
            if (!getParams2().equals(params)) {
                commands.add(new CheckNewEmails(mContext, params));
            }
        }
        return commands;
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeChunkCommand(List<MailBoxFolder> folders) {
        MergeChunkToDb.Params<MailBoxFolder> params = new MergeChunkToDb.Params<>(folders, getParams2().getAccount());
        return new MergeFolders(mContext, params);
    }

    @Override
    Command<?, ?> createMergeCommand(List<MailMessage> items, int offset) {
        // The merge is bounded by this command's container id, the given offset and the params'
        // limit; the items are copied into a new list.
        MergeOrderedMailListCommand.Params params =
                new MergeOrderedMailListCommand.Params(new ArrayList<>(items),
                        getParams2().getAccount(),
                        getParams2().getContainerId(), offset,
                        getParams2().getLimit());
        return new MergeOrderedMailListCommand(getContext(), params, false, true);
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<Long> params, RequestInitiator initiator) {
        MailboxContext mailboxContext = getParams2().getMailboxContext();
        return mailboxContext.getTransport().loadMailsSince(mContext, params, initiator);
    }

    @Override
    int computeOffset() {
        // Clamps the superclass offset into 0..messagesCount-1. With an offset of 100 and 60
        // messages it becomes 59; with 0 messages min gives -1 and max lifts it to 0.
        return Math.max(Math.min(super.computeOffset(), getMessagesCount(getContainer()) - 1), 0);
    }

    @CheckForNull
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        final T result = super.onExecuteCommand(command, executorSelector);
        // Runs after the base handling, so the merge events are already stored and a failed merge
        // never reaches this branch.
        if (isMergeResult(command, result)) {
            MergeMailItems.Result mergeResult = (MergeMailItems.Result) ((AsyncDbHandler.CommonResponse) result).getObj();
            final String lastAddMessageId = mergeResult.getLastMessageId();
            log.d("lastAddMessageId=" + lastAddMessageId);
            // The last message id update is queued when the merge reports a new last id or any
            // change; the id passed may be null when only the change flag is set.
            if (lastAddMessageId != null || mergeResult.isChanged()) {
                addCommand(new UpdateFolderLastMessageId(mContext, new UpdateFolderLastMessageId.Params(getParams2().getContainerId(), lastAddMessageId, mergeResult.isChanged(), getLogin())));
            }
            // A reload of all folders is queued after every successful merge; its OK result is
            // handled in the next branch.
            addCommand(new LoadFolders(getContext(), getParams2().getAccount()));
        } else if (command instanceof LoadFolders && DatabaseCommandBase.statusOK(result)) {
            final AsyncDbHandler.CommonResponse response = (AsyncDbHandler.CommonResponse) result;
            // These folders are the ones CheckNewInFolder.onDone counts unread messages over.
            setFolders(response.getItems());
        }
        return result;
    }

    @Override
    Command<?, ?> createRemoveObsoleteCommand() {
        // Takes the last loaded message as the item passed to RemoveObsoleteReferencesCmd, so the
        // loaded list must hold at least one message here.
        MailMessage lastItem = getLoadedItems().get(getLoadedItems().size() - 1);
        RemoveObsoleteReferencesCmd.Params params = new RemoveObsoleteReferencesCmd.Params(getLogin(), getParams2().getContainerId(), lastItem);
        return new RemoveObsoleteReferencesCmd(getContext(), params);

    }

    @Override
    protected void updateLastMessageId(List<MailMessage> messages) {
        super.updateLastMessageId(messages);
        // The first message of the list becomes the container's server last message id; an empty
        // list leaves it unchanged.
        if (!messages.isEmpty()) {
            getContainer().setServerLastMessageId(messages.get(0).getMailMessageId());
        }
    }

    private void mergeGrants(RequestMailItemsResult<?, MailBoxFolder> result) {
        // The result is cast to the extra-result type to read its grants; a null grants list
        // queues nothing.
        List grants = ((RequestMailItemsWithExtraResult) result).getGrants();

        if (grants != null) {
            GrantRepository grantRepository = Locator.locate(mContext, GrantRepository.class);
            addCommand(new MergeGrants(grantRepository, grants));
        }
    }

    @Override
    void onItemsReceived(RequestMailItemsResult<MailMessage, MailBoxFolder> result) {
        super.onItemsReceived(result);
        // Grants are merged only for message or thread status results.
        if (isStatusResult(result)) {
            mergeGrants(result);
        }
    }

    @Override
    protected String getItemId(MailMessage item) {
        return item.getMailMessageId();
    }

    @Override
    long getTotalCount() {
        return getMessagesCount(getContainer());
    }

    @Override
    boolean hasMoreItems(List<MailMessage> loadedItems, MailBoxFolder container, int offset) {
        // More items remain while the offset is below the folder's message count: an offset of 60
        // with 100 messages gives true, and an offset of 100 gives false.
        return offset < getMessagesCount(container);
    }

    @Override
    LoadEntity<Long, MailBoxFolder> createLoader(AccountAndIDParams<Long> params) {
        return new LoadFolder(mContext, new AccountAndIdParams<>(params.getEntityId(), params.getAccount()));
    }

    @Override
    Command<?, ?> createUpdateCountersCommand(List<MailBoxFolder> folders) {
        return new UpdateFoldersCountersCommand(getContext(), new UpdateFoldersCountersCommand.Params(folders));
    }

    int getMessagesCount(MailBoxFolder container) {
        return container.getMessagesCount();
    }

    private boolean isStatusResult(RequestMailItemsResult<?, ?> result) {
        return result instanceof MessagesStatusCommand.Result || result instanceof ThreadStatusCommand.Result;
    }
}
