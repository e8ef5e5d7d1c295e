/*
 * Applies a mark operation to a list of folders in the local database and then chains the sync
 * bookkeeping for that change. The group starts with one database update. onExecuteCommand looks
 * at each finished command's response and queues the next step, so the work fans out into one
 * pending sync reference per folder, then one sync action per stored reference, and finally one
 * sync request for the account. Each step is queued only when the previous one gives a non-null
 * response, and the first two also need a positive row count.
 */
package ru.pelraro.data.cmd.database.sync.folders.mark;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.InsertSyncActionToDb;
import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkDbCmd;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.sync.MarkSyncOperation;
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand;
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.entities.sync.folders.ChangeFolderMarkSyncInfo;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ChangeFolderMarkCommandGroup extends CommandGroup {

    private final Context context;
    private final List<FolderInfo> folders;
    private final MailboxContext mailboxContext;
    private final MarkSyncOperation markOperation;
    /**
     * The group starts as not executed, and only the folder mark update is queued here. Every
     * later step is queued from onExecuteCommand as earlier steps finish.
     */
    public ChangeFolderMarkCommandGroup(Context context, MailboxContext mailboxContext, UpdateFolderMarkParams params) {
        this.context = context;
        this.folders = params.getFolders();
        this.mailboxContext = mailboxContext;
        this.markOperation = MarkSyncOperation.fromMarkOperation(params.getMarkOperation());
        setResult(new CommandStatus.NOT_EXECUTED<>());
        addCommand(new UpdateFolderMarkDbCmd(context, params));
    }


    @CheckForNull
    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> cmd, ExecutorSelector executors) throws JSONException {
        Object response = super.onExecuteCommand(cmd, executors);
        // A zero count means no folder row changed, so no sync references are queued and the chain
        // stops here. Each folder gets its own reference holding its id, the mark operation and
        // its last update time.
        if (cmd instanceof UpdateFolderMarkDbCmd && (response != null && ((AsyncDbHandler.CommonResponse) response).getCount() > 0)) {
            for (int i = 0; i < folders.size(); i++) {
                ChangeFolderMarkSyncInfo syncInfo = new ChangeFolderMarkSyncInfo(mailboxContext.getProfile().getLogin(),
                        folders.get(i).getFolderId(), markOperation, folders.get(i).getLastUpdateTime());
                addCommand(PendingReferenceCmdFactory.createInsertCommand(context, syncInfo));
            }
        }else if (cmd instanceof InsertSyncReferenceInfoCommand && (response != null && ((AsyncDbHandler.CommonResponse) response).getCount() > 0)) {
            // The insert response carries the stored sync info, and its id links the new sync
            // action back to that reference.
            ChangeFolderMarkSyncInfo markResponse = (ChangeFolderMarkSyncInfo) ((AsyncDbHandler.CommonResponse) response).getItem();
            addCommand(new InsertSyncActionToDb(context,
                    new InsertSyncActionToDb.Params(SyncActionType.CHANGE_MAIL_FOLDER_MARK, markResponse.getId().intValue(),
                            mailboxContext.getProfile().getLogin())));
        }else if(cmd instanceof InsertSyncActionToDb && response != null && !hasMoreCommands()) {
            // Because of the hasMoreCommands check, the sync request is queued only once the queue
            // is empty. It therefore follows the last pending action insert instead of being added
            // after each one.
            Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
            addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(account, "com.fly.app.mail.content", new Bundle())));
        }
        return (R) response;
    }
}
