package ru.pelraro.data.cmd.database.folders.mark;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.folders.UpdateFolderBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.cmd.MarkOperation;

/**
 * Applies a mark operation to every local message of the given folders; marking them read also
 * clears the folders' unread counters. The response counts the changed rows and carries the undo
 * records.
 */
public class UpdateFolderMarkDbCmd extends UpdateFolderBase<UpdateFolderMarkParams, MailMessage, Integer> {

    public UpdateFolderMarkDbCmd(Context context, UpdateFolderMarkParams params) {
        super(context, MailMessage.class, params);
    }

    private MarkOperation getOperation() {
        return getParams().getMarkOperation();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(@NonNull Dao<MailMessage, Integer> dao) throws SQLException {
        String account = getParams().getAccountName();
        List<Long> folderIds = getParams().getFolderIds();
        int updated = updateMessagesInFolders(account, folderIds);
        if (getOperation() == MarkOperation.UNREAD_UNSET) {
            updated += updateFoldersAndRefresh(account, folderIds);
        }
        return new AsyncDbHandler.CommonResponse<>(updated, getUndoHolder());
    }

    @Override
    protected int executeFolderUpdate(UpdateBuilder<MailBoxFolder, Integer> updateBuilder) throws SQLException {
        updateBuilder.updateColumnValue(MailBoxFolder.COL_NAME_UNREAD_COUNT, 0);
        updateBuilder.updateColumnValue(MailBoxFolder.COL_NAME_UNREAD_THREADS_COUNT, 0);
        return updateBuilder.update();
    }

    @Override
    protected void configureFolderUpdate(UpdateBuilder<MailBoxFolder, Long> updateBuilder) throws SQLException {
        updateBuilder.updateColumnValue(MailBoxFolder.COL_NAME_UNREAD_COUNT, 0);
        updateBuilder.updateColumnValue(MailBoxFolder.COL_NAME_UNREAD_THREADS_COUNT, 0);
    }

    @Override
    protected void configureMessageUpdate(UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException {
        updateBuilder.updateColumnValue(getOperation().getMarkableFieldName(MailMessage.stub()), getOperation().getOperationResult());
    }

    @Override
    protected void configureMessageQuery(QueryBuilder<MailMessage, Integer> queryBuilder) {
    }

    @Override
    protected void applyMessageWhere(Where<MailMessage, Integer> where, UpdateBuilder<MailMessage, Integer> updateBuilder) throws SQLException {
        configureMessageUpdate(updateBuilder);
    }

    /**
     * Meta threads keep no mark columns of their own.
     */
    @Override
    protected int executeMetaThreadUpdate(UpdateBuilder<MetaThread, Long> updateBuilder) {
        return 0;
    }
}
