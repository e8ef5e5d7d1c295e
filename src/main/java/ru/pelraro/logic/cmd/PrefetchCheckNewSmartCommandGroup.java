/*
 * Prefetches new mail for a set of folders with one shared batch status request. With a non-empty
 * id set, the constructor queues a load of all folders for the login. Once that load succeeds,
 * onExecuteCommand keeps only the ids of folders that exist, builds one batch command covering
 * them, and queues one PrefetchSmartCommand per kept folder, each holding the same batch command.
 * An empty id set queues nothing.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.server.BatchSmartStatusCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.Limits;
import ru.pelraro.util.config.MigrateToPostUtils;

public class PrefetchCheckNewSmartCommandGroup extends CommandGroup {
    private final Set<Long> folderIds;
    private final RequestInitiator initiator;
    private final Context context;
    private final MailboxContext mailboxContext;

    public PrefetchCheckNewSmartCommandGroup(Context context, MailboxContext mailboxContext, Set<Long> folderIds, RequestInitiator initiator) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.initiator = initiator;
        this.folderIds = folderIds;
        if (!folderIds.isEmpty()) {
            addCommand(new LoadFolders(context, mailboxContext.getProfile().getLogin()));
        }
    }

    /**
     * Keeps ids in the order of the loaded folders rather than the set's order and drops ids with
     * no loaded folder: for the set {3, 7, 9} and folders with ids 1, 3, 9 it returns [3, 9].
     */
    private List<Long> selectFolderIds(Set<Long> folderIds, List<MailBoxFolder> items) {
        List<Long> ids = new ArrayList<>();
        for (MailBoxFolder item : items) {
            if (folderIds.contains(item.getId())) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /**
     * Each folder is requested from offset 0 with a limit of 20, and the base load params use the
     * mailbox context's current folder.
     */
    private BatchSmartStatusCommand createBatchCommand(List<Long> folderIds) {
        LoadMailsParams loadMailsParams = new LoadMailsParams(mailboxContext,
            CommonDataManager.getInstance(context), mailboxContext.getFolderId(), 0, 20);
        List<BatchSmartStatusCommand.Params.Folder> folders = new ArrayList<>();
        for (long folderId : folderIds) {
            folders.add(new BatchSmartStatusCommand.Params.Folder(folderId, 0, 20));
        }
        BatchSmartStatusCommand.Params params = new BatchSmartStatusCommand.Params(loadMailsParams,
            CommonDataManager.getInstance(context), folders,
            Limits.getInstance(context).getPrimaryLimit(), initiator);
        return new BatchSmartStatusCommand(context, params, MigrateToPostUtils.isMigrationFlag2(context));
    }

    @CheckForNull
    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        // Only the folder load triggers scheduling; the results of the queued prefetch commands
        // pass through unchanged.
        if (command instanceof LoadFolders && DatabaseCommandBase.statusOK(result)) {
            List<MailBoxFolder> items = ((AsyncDbHandler.CommonResponse) result).getItems();
            if (items != null) {
                List<Long> folderIds = selectFolderIds(this.folderIds, items);
                // The batch command is not queued in this group. It runs only when a prefetch
                // command's check returns it, so when no ids are kept it is created but never run.
                BatchSmartStatusCommand batchCommand = createBatchCommand(folderIds);
                for (Long prefetchId : folderIds) {
                    PrefetchSmartCommand.Params params = new PrefetchSmartCommand.Params(mailboxContext, CommonDataManager.getInstance(context), prefetchId,
                        0, 20, 1, batchCommand);
                    addCommand(new PrefetchSmartCommand(context, params, initiator));
                }
            }
        }
        return result;
    }
}
