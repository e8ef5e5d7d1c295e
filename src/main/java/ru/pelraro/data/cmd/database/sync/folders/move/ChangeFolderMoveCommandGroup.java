/*
 * Moves folders under a target folder in the local database, records sync work for the move, and
 * collects undo data that becomes the group's result. onExecuteCommand reacts to each finished
 * command and queues the next one in order: the database move group, one pending sync reference
 * per folder, a sync action per stored reference, an undo status update per action, and finally
 * one sync request. The UndoHolderContainer is shared across these steps and gathers undo
 * responses from the move and from each undo status update. Only after the sync request finishes
 * is the result replaced with OK carrying the collected holder.
 */
package ru.pelraro.data.cmd.database.sync.folders.move;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;

import javax.annotation.CheckForNull;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.InsertSyncActionToDb;
import ru.pelraro.data.cmd.database.UpdateUndoStatusPendingSyncCommand;
import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveDbCommandGroup;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.cmd.database.sync.base.InsertSyncReferenceInfoCommand;
import ru.pelraro.data.cmd.database.sync.base.PendingReferenceCmdFactory;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.entities.sync.PendingSyncAction;
import ru.pelraro.data.entities.sync.folders.ChangeFolderMoveSyncInfo;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class ChangeFolderMoveCommandGroup extends CommandGroup {
    private final Context context;
    private final List<FolderInfo> folders;
    private final MailboxContext mailboxContext;
    /**
     * Destination folder id, copied into every move sync info built after the database step.
     */
    private final long targetFolderId;
    private final UndoHolderContainer undoHolderContainer;

    public ChangeFolderMoveCommandGroup(Context context, MailboxContext mailboxContext, UpdateFolderMoveParams params) {
        this.context = context;
        this.folders = params.getFolders();
        this.mailboxContext = mailboxContext;
        this.targetFolderId = params.getFolderId();
        this.undoHolderContainer = new UndoHolderContainer(context);
        setResult(new CommandStatus.NOT_EXECUTED<>());
        addCommand(new UpdateFolderMoveDbCommandGroup(context, mailboxContext, params));
    }

    @CheckForNull
    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> cmd, ExecutorSelector executors) throws JSONException {
        Object response = super.onExecuteCommand(cmd, executors);
        // Unlike the mark group, there is no row count check here. Any CommonResponse from the
        // move group passes its undo data to the container and queues one sync reference insert
        // per folder.
        if (cmd instanceof UpdateFolderMoveDbCommandGroup && response instanceof AsyncDbHandler.CommonResponse) {
            AsyncDbHandler.CommonResponse commonResponse = (AsyncDbHandler.CommonResponse) response;
            undoHolderContainer.applyUndoResponse(commonResponse);
            for (int i = 0; i < folders.size(); i++) {
                ChangeFolderMoveSyncInfo syncInfo = new ChangeFolderMoveSyncInfo(mailboxContext.getProfile().getLogin(),
                        folders.get(i).getFolderId(), targetFolderId, folders.get(i).getLastUpdateTime());
                addCommand(PendingReferenceCmdFactory.createInsertCommand(context, syncInfo));
            }
        }
        else if (cmd instanceof InsertSyncReferenceInfoCommand && response != null && ((AsyncDbHandler.CommonResponse) response).getCount() > 0) {
            ChangeFolderMoveSyncInfo markResponse = (ChangeFolderMoveSyncInfo) ((AsyncDbHandler.CommonResponse) response).getItem();
            addCommand(new InsertSyncActionToDb(context,
                    new InsertSyncActionToDb.Params(SyncActionType.CHANGE_MAIL_FOLDER_MOVE, markResponse.getId().intValue(),
                            mailboxContext.getProfile().getLogin(), true)));
        }
        else if (cmd instanceof InsertSyncActionToDb && response != null) {
            // The action insert returns the stored PendingSyncAction, which is passed on so that
            // its undo status can be updated.
            AsyncDbHandler.CommonResponse action = (AsyncDbHandler.CommonResponse) response;
            addCommand(new UpdateUndoStatusPendingSyncCommand(context, (PendingSyncAction) action.getItem()));
        }
        else if(cmd instanceof UpdateUndoStatusPendingSyncCommand && response != null) {
            AsyncDbHandler.CommonResponse action = (AsyncDbHandler.CommonResponse) response;
            undoHolderContainer.applyUndoResponse(action);
            // Undo data from every action is applied before the sync request. The request is
            // queued only when the queue is empty, so it follows the last undo status update.
            if (!hasMoreCommands()) {
                Account account = new Account(mailboxContext.getProfile().getLogin(), "com.fly.app.mail");
                addCommand(new RequestSyncCommand(context, new RequestSyncCommand.Params(account, "com.fly.app.mail.content", new Bundle())));
            }
        }
        else if (cmd instanceof RequestSyncCommand) {
            // The sync command's own response is replaced by an OK status wrapping the accumulated
            // undo holder, and that same status becomes the group's result.
            response = (R) new CommandStatus.OK<>(undoHolderContainer.getHolder());
            setResult((CommandStatus<?>) response);
        }
        return  (R) response;
    }
}
