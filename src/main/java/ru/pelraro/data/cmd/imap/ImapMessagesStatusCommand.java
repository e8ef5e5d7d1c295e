/*
 * Loads one page of messages from a single IMAP folder, plus the folder list returned with them,
 * as a chain of subcommands inside one group. Once the store connects, it either reads the
 * requested folder from the local database or fetches the full folder list from the server. Each
 * finished subcommand is inspected in onExecuteCommand, which queues the next step or ends the
 * group. The folders field is the shared state. It is null until a folder source answers, then
 * holds the single database folder or the server list, and the folder returned with the messages
 * replaces its older copy there. The final result carries those folders and the messages sorted by
 * date.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import com.sun.mail.imap.IMAPStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.LoadFolderDirect;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestMailItemsResult;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.FolderContainer;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.ImapLogger;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

class ImapMessagesStatusCommand extends ImapCommandGroup {

    /**
     * Supplies the container id, offset, limit, account and mailbox context that every step reads.
     */
    private final LoadMailsParams<Long> params;
    private final RequestInitiator initiator;
    /**
     * Stays null until a folder lookup succeeds; onStoreConnected uses the null check to decide
     * whether a folder lookup is still needed.
     */
    private List<MailBoxFolder> folders;

    public ImapMessagesStatusCommand(Context context, LoadMailsParams<Long> params, RequestInitiator initiator) {
        super(context, CommonDataManager.getInstance(context).getActivationStateProvider(),
                MailboxContextUtil.getLogin(params.getMailboxContext()), MailboxContextUtil.toFolderState(params.getMailboxContext()));
        this.params = params;
        this.initiator = initiator;
    }

    /**
     * Linear search by id over the loaded folders; returns null when the container id is not among
     * them.
     */
    @Nullable
    private MailBoxFolder findContainerFolder() {
        for (MailBoxFolder f: folders) {
            if (f.getId().equals(params.getContainerId())) {
                return f;
            }
        }
        return null;
    }

    /**
     * True only when a manual request asks for container id 0 at offset 0. For example, MANUAL
     * with container 0 and offset 0 loads the server folder list, while the same request at offset
     * 20 goes through the database lookup.
     */
    private boolean isInitialManualLoad() {
        return initiator == RequestInitiator.MANUAL && params.getContainerId() == 0L && params.getOffset() == 0;
    }

    private void loadFolders() {
        addCommand(new ImapLoadFoldersCommand(getContext(), getProviderInfo(), getLogin(), getStore()));
    }

    private void loadMessages(MailBoxFolder folder) {
        // The range is built from offset and limit, so offset 40 and limit 20 ask for 20 messages
        // starting at position 40.
        ImapLoadMessagesCommand.Params cmdParams = new ImapLoadMessagesCommand.Params(folder, Range.ofOffsetAndLength(params.getOffset(), params.getLimit()));
        addCommand(new ImapLoadMessagesCommand(cmdParams, getStore(), CommonDataManager.getInstance(getContext()).getActivationStateProvider()));
    }

    private void loadSingleFolder() {
        // The container id and account select the folder row to read.
        AccountAndIdParams dbCmdParams = new AccountAndIdParams<>(params.getContainerId(), params.getAccount());
        addCommand(new LoadFolderDirect(getContext(), dbCmdParams));
    }

    /**
     * Puts the updated folder at the same index, so the list order is kept. Throws when no loaded
     * folder has that id, so it must only run after folders is set.
     */
    private void replaceFolder(MailBoxFolder folder) {
        int index = -1;
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getId().equals(folder.getId())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            throw new IllegalStateException("Cannot find updated folder in previously loaded list");
        }
        folders.set(index, folder);
    }

    @Override
    protected void onStoreConnected(IMAPStore store) {
        super.onStoreConnected(store);
        // When folders were set before this connection, only the message load remains.
        if (folders != null) {
            loadMessages(findContainerFolder());
        } else {
            if (isInitialManualLoad()) {
                loadFolders();
            } else {
                loadSingleFolder();
            }
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The subcommand runs first; its result is inspected here and then returned unchanged.
        T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFolderDirect) {
            AsyncDbHandler.CommonResponse<Object, ?> response = (AsyncDbHandler.CommonResponse<Object, ?>) result;
            // A folder found in the database becomes a one-element folder list, and its messages
            // are loaded at once without asking the server for folders.
            if (response != null && !response.hasException() && response.getObj() instanceof MailBoxFolder) {
                MailBoxFolder folder = (MailBoxFolder) response.getObj();
                this.folders = Arrays.asList(folder);
                loadMessages(folder);
            } else if (response != null && !response.hasException() && response.getObj() == null) {
                // No row for the id is not treated as an error; the group falls back to the server
                // folder list.
                loadFolders();
            } else {
                // An exception in the response, or an object that is not a folder, ends the group
                // with an error that wraps the response.
                abortWithStatus(new CommandStatus.ERROR<>(response));
            }
        } else if (command instanceof ImapLoadFoldersCommand &&
                result instanceof CommandStatus.OK) {
            CommandStatus.OK<FolderContainer> status = (CommandStatus.OK<FolderContainer>) result;
            // Copied into an ArrayList so that replaceFolder can later set an element.
            folders = new ArrayList<>(status.getData().getDirectoriesList());
            MailBoxFolder folder = findContainerFolder();
            if (folder != null) {
                loadMessages(folder);
            } else {
                // The requested container is not in the server's list, so there is no folder to
                // load messages from.
                abortWithStatus(new CommandStatus.ERROR<>());
            }
        } else if (command instanceof ImapLoadMessagesCommand &&
                result instanceof CommandStatus.OK) {
            CommandStatus.OK<ImapLoadMessagesCommand.Result> status = (CommandStatus.OK<ImapLoadMessagesCommand.Result>) result;
            // Sorts in place with DateComparator before the folder copy is updated.
            List<MailMessage> messages = sortByDate(status.getData().getMessages());
            replaceFolder(status.getData().getFolder());
            // Success needs both lists present. The outcome is logged in either case before the
            // result or the error is set.
            boolean success = messages != null && folders != null;
            ImapLogger.logImapMessagesLoaded(params.getMailboxContext(), success);
            if (success) {
                // Result copies both lists, so later changes to folders or messages do not reach
                // it.
                setResult(new CommandStatus.OK<>(new Result(folders, messages)));
            } else {
                abortWithStatus(new CommandStatus.ERROR<>());
            }
        }
        return result;
    }

    /**
     * Sorts the given list in place and returns that same instance.
     */
    private List<MailMessage> sortByDate(List<MailMessage> messages) {
        Collections.sort(messages, new DateComparator());
        return messages;
    }

    /**
     * The folder list also serves as the extra items. The total count is fixed at 0 and hasMore at
     * false, so this result carries no paging information.
     */
    private static class Result implements RequestMailItemsResult<MailMessage, MailBoxFolder> {

        private final List<MailBoxFolder> folders;
        private final List<MailMessage> messages;

        public Result(List<MailBoxFolder> folders, List<MailMessage> messages) {
            this.folders = new ArrayList<>(folders);
            this.messages = new ArrayList<>(messages);
        }

        @Override
        public Collection<MailMessage> getMessages() {
            return messages;
        }

        public boolean isSingleFolder() {
            // True when exactly one folder is held, as on the database path.
            return folders.size() == 1;
        }

        public Collection<MailBoxFolder> getFolders() {
            return folders;
        }

        @Override
        public long getTotalCount() {
            return 0L;
        }

        @Override
        public Collection<MailMessage> getItems() {
            return messages;
        }

        @Override
        public Collection<MailBoxFolder> getExtraItems() {
            return folders;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }
}
