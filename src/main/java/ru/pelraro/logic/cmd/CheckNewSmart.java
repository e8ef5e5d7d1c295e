/*
 * Checks a mail folder for new messages and threads. It builds on the generic paging flow with
 * folder-specific counting, offsets and commands. Each server batch also carries per-folder
 * contents and grants. The contents are stored and later merged as an ordered list, and the grants
 * are merged through the grant repository. It can create follow-up checks for folders and threads
 * that are still unfinished. After an ordered-list merge, it takes the folders that merge
 * produced.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.LoadEntity;
import ru.pelraro.data.cmd.database.LoadFolder;
import ru.pelraro.data.cmd.database.MergeChunkToDb;
import ru.pelraro.data.cmd.database.MergeFolders;
import ru.pelraro.data.cmd.database.MergeGrants;
import ru.pelraro.data.cmd.database.MergeUserGrants;
import ru.pelraro.data.cmd.database.RemoveObsoleteReferencesCmd;
import ru.pelraro.data.cmd.database.UpdateFoldersCountersCommand;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.cmd.server.RequestMailItemsWithExtraResult;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.glasha.data.repositories.GrantRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;
import ru.pelraro.utils.Locator;

public class CheckNewSmart extends CheckNewInFolder<MailListItem<String>> {

    private final DataManager dataManager;
    /**
     * Items for this folder from the last batch result; it stays empty until a batch contains this
     * folder, and it is what the ordered merge writes.
     */
    private List<MailListItem<?>> folderItems = Collections.emptyList();

    public CheckNewSmart(Context context, LoadMailsParams<Long> params) {
        this(context, params, RequestInitiator.STANDARD);
    }

    public CheckNewSmart(Context context, LoadMailsParams<Long> params, RequestInitiator requestInitiator) {
        super(context, params, requestInitiator);
        dataManager = CommonDataManager.getInstance(context);
    }

    @Override
    protected long getLastModified(MailBoxFolder mailBoxFolder) {
        return mailBoxFolder.getServerLastModified();
    }

    int getFolderMessagesCount(MailBoxFolder folder) {
        return folder.getMessagesCount();
    }

    @Override
    boolean hasMoreItems(List<MailListItem<String>> loadedItems, MailBoxFolder container, int offset) {
        return countMessages() < getFolderMessagesCount(container);
    }

    @Override
    Command<?, ?> createUpdateCountersCommand(List<MailBoxFolder> containers) {
        return new UpdateFoldersCountersCommand(getContext(), new UpdateFoldersCountersCommand.Params(containers));
    }

    /**
     * A plain message counts as 1 and a thread counts as its message count within the current
     * folder.
     */
    private int countMessages() {
        int count = 0;
        for (MailListItem<?> item : getLoadedItems()) {
            if (item instanceof MailMessage) {
                count++;
            } else if (item instanceof MailThread) {
                count += ((MailThread) item).getRepresentationByFolder(getContainer()).getMessagesCount();
            }
        }
        return count;
    }

    @Override
    long getTotalCount() {
        return getFolderMessagesCount(getContainer());
    }

    @Override
    LoadEntity<Long, MailBoxFolder> createLoader(AccountAndIDParams<Long> accountAndIdParams) {
        return new LoadFolder(getContext(), new AccountAndIdParams<>(accountAndIdParams.getEntityId(),
                accountAndIdParams.getAccount()));
    }

    @Override
    void onItemsReceived(RequestMailItemsResult<MailListItem<String>, MailBoxFolder> result) {
        // The result must be a BatchSmartStatusCommand.Result; a missing entry for this folder
        // leaves the previous folder items and account flags untouched.
        BatchSmartStatusCommand.Result.FoldersContent foldersContent =
                ((BatchSmartStatusCommand.Result)result).getFoldersContents().get(getParams2().getContainerId());
        if (foldersContent != null ) {
            folderItems = new ArrayList<>(foldersContent.getItems());
            applyFolderStatus(foldersContent.hasNewEmails());
        }
        RequestMailItemsWithExtraResult ext = (RequestMailItemsWithExtraResult) result;
        // User grants are merged only when grants are present as well.
        if (ext.getGrants() != null) {
            List gl = ext.getGrants();
            List ul = ext.getUserGrants();
            GrantRepository gr = Locator.locate(context, GrantRepository.class);
            addCommand(new MergeGrants(gr, gl));
            if (ul != null) {
                addCommand(new MergeUserGrants(gr, ul));
            }
        }
        super.onItemsReceived(result);
    }

    /**
     * Sets the account's new-mail flag from the folder status of this batch.
     */
    private boolean applyFolderStatus(boolean isNewEmailsExist) {
        String currentLogin = getParams2().getAccount();
        return dataManager.updateAccountFlags(currentLogin, isNewEmailsExist, null);
    }

    @Override
    MergeChunkToDb<? extends MergeChunkToDb.Params<MailBoxFolder>, ?, Integer> createMergeChunkCommand(
            List<MailBoxFolder> containers) {
        MergeChunkToDb.Params<MailBoxFolder> mergeFoldersParams =
                new MergeChunkToDb.Params<>(containers, getParams2().getAccount());
        return new MergeFolders(getContext(), mergeFoldersParams);
    }

    @Override
    protected List<Command> createMergeCommands(Collection<Long> notFinishedFolders,
                                                Collection<String> notFinishedThreads) {
        LoadMailsParams params;
        CheckNewSmart command;
        List<Command> mergeList = new ArrayList<>();
        for (Long folderId : notFinishedFolders) {
            params = new LoadMailsParams<>(getParams2().getMailboxContext(),
                    dataManager, folderId, 0, 60);
            if (!getParams2().equals(params)) {
                command = new CheckNewSmart(context, params);
                mergeList.add(command);
            }
        }
        for (String threadId : notFinishedThreads) {
            params = new LoadMailsParams<>(getParams2().getMailboxContext(),
                    dataManager, threadId, 0, 60);
            mergeList.add(new CheckNewThreadMessages(context, params));
        }
        return mergeList;
    }

    @Override
    Command<?, ?> createMergeCommand(List<MailListItem<String>> chunk, int offset) {
        MergeOrderedMailListCommand.Params mergeParams = new MergeOrderedMailListCommand.Params(
                new ArrayList<MailListItem<?>>(folderItems),
                getParams2().getAccount(),
                getParams2().getContainerId(),
                offset,
                getParams2().getLimit());
        return new MergeOrderedMailListCommand(getContext(), mergeParams, false, false);
    }

    @Override
    Command<?, ?> createLoadCommand(LoadMailsParams<Long> params, RequestInitiator requestInitiator) {
        return getParams2().getMailboxContext().getTransport().loadMailsBefore(getContext(), params,
                requestInitiator);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    protected <V> V onExecuteCommand(Command<?, V> command, ExecutorSelector monitor) throws JSONException {
        final V response = super.onExecuteCommand(command, monitor);
        // After an ordered merge, the folders it produced become this command's folder list.
        if (command instanceof MergeOrderedMailListCommand) {
            MergeOrderedMailListCommand mergeCmd = (MergeOrderedMailListCommand) command;
            setFolders(mergeCmd.getFolders());
        }
        return response;
    }

    @Override
    int computeOffset() {
        int offset = super.computeOffset();
        return Math.max(Math.min(offset, getFolderMessagesCount(getContainer()) - 1), 0);
    }

    @Override
    Command<?, ?> createRemoveObsoleteCommand() {
        // Anchors cleanup at the last loaded item, or at null when nothing was loaded.
        List<MailListItem<String>> loadedItems = getLoadedItems();
        RemoveObsoleteReferencesCmd.Params params = new RemoveObsoleteReferencesCmd.Params(getLogin(),
                getParams2().getContainerId(), loadedItems.size() > 0 ?
                loadedItems.get(loadedItems.size() - 1) : null);
        return new RemoveObsoleteReferencesCmd(getContext(), params);
    }

    @Override
    protected void updateLastMessageId(List<MailListItem<String>> messages) {
        super.updateLastMessageId(messages);

        if (!messages.isEmpty()) {
            String lastMessageId = "";
            String messageId;
            for (MailListItem<String> item : messages) {
                if (item instanceof MailMessage) {
                    messageId = ((MailMessage)item).getMailMessageId();
                } else if (item instanceof MailThread) {
                    messageId = ((MailThread) item).getLastMessageId(getContainer().getId());
                } else {
                    continue;
                }
                //cuz, sorting by mailMessageId as String. 200<300
                if (lastMessageId.compareTo(messageId) < 0) {
                    lastMessageId = messageId;
                }
            }
            getContainer().setServerLastMessageId(lastMessageId);
        }
    }
}
