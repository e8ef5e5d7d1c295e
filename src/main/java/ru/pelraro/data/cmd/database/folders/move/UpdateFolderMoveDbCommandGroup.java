package ru.pelraro.data.cmd.database.folders.move;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.folders.FolderInfo;
import ru.pelraro.data.cmd.database.folders.UndoHolderContainer;
import ru.pelraro.data.cmd.database.folders.UpdateFolderBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Moves the local content of whole folders into the target folder: first the messages, then the
 * threads. The result carries the undo records of both steps.
 */
public class UpdateFolderMoveDbCommandGroup extends CommandGroup {

    private final UndoHolderContainer undoHolderContainer;

    public UpdateFolderMoveDbCommandGroup(Context context, MailboxContext mailboxContext, UpdateFolderMoveParams params) {
        undoHolderContainer = new UndoHolderContainer(context);
        addCommand(new MoveFolderMessagesDbCmd(context, params));
        addCommand(new UpdateFolderThreadsMoveDbCmd(context, mailboxContext, params.getFolders(), params.getFolderId()));
    }

    @Nullable
    @Override
    protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
        R result = super.onExecuteCommand(command, selector);
        if (result instanceof AsyncDbHandler.CommonResponse) {
            undoHolderContainer.applyUndoResponse((AsyncDbHandler.CommonResponse) result);
        }
        if (!hasMoreCommands()) {
            setResult(new AsyncDbHandler.CommonResponse<>(undoHolderContainer.getHolder()));
        }
        return result;
    }

    /**
     * Puts every local message of the source folders into the target folder.
     */
    private static class MoveFolderMessagesDbCmd extends UpdateFolderBase<UpdateFolderMoveParams, MailMessage, Integer> {

        MoveFolderMessagesDbCmd(Context context, UpdateFolderMoveParams params) {
            super(context, MailMessage.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(@NonNull Dao<MailMessage, Integer> dao) throws SQLException {
            List<Long> folderIds = new ArrayList<>();
            for (FolderInfo folder : getParams().getFolders()) {
                folderIds.add(folder.getFolderId());
            }
            int updated = folderIds.isEmpty() ? 0 : updateMessagesInFolders(getParams().getAccountName(), folderIds);
            return new AsyncDbHandler.CommonResponse<>(updated, getUndoHolder());
        }

        @Override
        protected int executeFolderUpdate(UpdateBuilder<MailBoxFolder, Integer> updateBuilder) {
            return 0;
        }

        @Override
        protected void configureFolderUpdate(UpdateBuilder<MailBoxFolder, Long> updateBuilder) {
        }

        @Override
        protected void configureMessageUpdate(UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException {
            updateBuilder.updateColumnValue("mFolder", getParams().getFolderId());
        }

        @Override
        protected void configureMessageQuery(QueryBuilder<MailMessage, Integer> queryBuilder) {
        }

        @Override
        protected void applyMessageWhere(Where<MailMessage, Integer> where, UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException {
            configureMessageUpdate(updateBuilder);
        }

        @Override
        protected int executeMetaThreadUpdate(UpdateBuilder<MetaThread, Long> updateBuilder) {
            return 0;
        }
    }
}
