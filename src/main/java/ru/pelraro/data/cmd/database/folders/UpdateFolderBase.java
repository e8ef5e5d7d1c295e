/*
 * Base for commands that change folders, their messages and meta threads for one account. Each
 * protected helper builds a filter, hands the query to addUndoRecords, reuses the same filter on
 * an update builder, and leaves the columns to set to an abstract hook that each subclass
 * implements. Some helpers issue one statement for the whole id list. Others loop and issue one
 * statement per folder, summing the updated-row counts. updateFoldersAndRefresh also recomputes
 * the account's unread counter afterwards.
 */
package ru.pelraro.data.cmd.database.folders;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "UpdateFolderBase")
public abstract class UpdateFolderBase<P, R, ID> extends DatabaseCommandBase<P, R, ID> {

    private static final Log log = Log.getLog(UpdateFolderBase.class);

    public UpdateFolderBase(Context context, Class<R> representationClass, P params) {
        super(context, representationClass, params);
    }

    /**
     * Selects messages of one folder and account whose "_id" is greater than the given id with
     * hyphens removed, so "ab-12" becomes "ab12"; a null messageId throws NullPointerException.
     */
    private Where<MailMessage, Integer> buildMessageFilter(StatementBuilder<MailMessage, Integer> statementBuilder,
                                                           long folderId, String accountName, String messageId)
            throws SQLException {
        return statementBuilder.where()
                .eq("mFolder", folderId).and()
                .eq("account", accountName).and()
                .gt("_id", messageId.replace("-", ""));
    }

    /**
     * One statement covers all listed folders, and the "account" condition keeps ids from another
     * account out of it; the subclass hook executes the update and returns its count.
     */
    private int updateFoldersByIds(String accountName, List<Long> folderIdList) throws SQLException {
        Dao<MailBoxFolder, Integer> dao = getDao2(MailBoxFolder.class);
        QueryBuilder<MailBoxFolder, Integer> queryBuilder = dao.queryBuilder();
        Where<MailBoxFolder, Integer> where = queryBuilder.where()
                .in("_id", folderIdList).and()
                .eq("account", accountName);
        addUndoRecords("folder", MailBoxFolder.class, queryBuilder);
        UpdateBuilder<MailBoxFolder, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        return executeFolderUpdate(updateBuilder);
    }

    protected abstract int executeFolderUpdate(UpdateBuilder<MailBoxFolder, Integer> updateBuilder)
            throws SQLException;

    /**
     * Counters are refreshed after the update so the unread total reflects the new folder state; a
     * failed refresh is only logged and does not change the returned count.
     */
    protected int updateFoldersAndRefresh(String accountName, List<Long> folderIdList) throws SQLException {
        int totalUpdated = updateFoldersByIds(accountName, folderIdList);
        refreshFolderCounters(accountName);
        return totalUpdated;
    }

    /**
     * Unlike updateFoldersByIds, each folder gets its own addUndoRecords call and update
     * statement; an empty list runs nothing and returns 0.
     */
    protected int updateFoldersOneByOne(String accountName, List<Long> folderIdList) throws SQLException {
        Dao<MailBoxFolder, Integer> dao = getDao2(MailBoxFolder.class);
        int totalUpdated = 0;

        for (Long folderId : folderIdList) {
            QueryBuilder<MailBoxFolder, Integer> queryBuilder = dao.queryBuilder();
            Where<MailBoxFolder, Integer> where = queryBuilder.where()
                    .eq("account", accountName).and()
                    .eq("_id", folderId);
            addUndoRecords("folder", MailBoxFolder.class, queryBuilder);
            UpdateBuilder updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            // configureFolderUpdate only sets columns; this loop runs the update itself, whereas
            // executeFolderUpdate must run it.
            configureFolderUpdate(updateBuilder);
            totalUpdated += updateBuilder.update();
        }
        return totalUpdated;
    }

    protected abstract void configureFolderUpdate(UpdateBuilder<MailBoxFolder, Long> updateBuilder) throws SQLException;

    protected int updateMessagesByFolderInfo(String accountName, List<FolderInfo> folderInfoList) throws SQLException {
        Dao<MailMessage, Integer> dao = getDaoFor(MailMessage.class);
        int totalUpdated = 0;

        // Each FolderInfo carries its own last server message id, so the filter differs per folder
        // and cannot be folded into one IN statement.
        for (FolderInfo folderInfo : folderInfoList) {
            QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
            Where<MailMessage, Integer> where = buildMessageFilter(queryBuilder,
                    folderInfo.getFolderId(), accountName, folderInfo.getServerLastMessageId());
            addUndoRecords("mail_message", MailMessage.class, queryBuilder);
            UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            configureMessageUpdate(updateBuilder);
            totalUpdated += updateBuilder.update();
        }
        return totalUpdated;
    }

    protected abstract void configureMessageUpdate(UpdateBuilder<MailMessage, Integer> updateBuilder)
            throws SQLException;

    protected int updateMessagesInFolders(String accountName, List<Long> folderIdList) throws SQLException {
        Dao<MailMessage, Integer> dao = getDao2(MailMessage.class);
        QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        Where<MailMessage, Integer> where = queryBuilder.where()
                .in("mFolder", folderIdList).and()
                .eq("account", accountName);
        // configureMessageQuery runs before addUndoRecords, so anything it adds to the query
        // builder is in place when undo records are taken; applyMessageWhere runs after setWhere
        // and receives both the where and the update builder.
        configureMessageQuery(queryBuilder);
        addUndoRecords("mail_message", MailMessage.class, queryBuilder);
        UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
        updateBuilder.setWhere(where);
        applyMessageWhere(where, updateBuilder);
        return updateBuilder.update();
    }

    protected abstract void configureMessageQuery(QueryBuilder<MailMessage, Integer> queryBuilder)
            throws SQLException;

    protected abstract void applyMessageWhere(Where<MailMessage, Integer> where,
                                              UpdateBuilder<MailMessage, Integer> updateBuilder)
            throws SQLException;

    protected int updateMetaThreadsInFolders(String accountName, List<Long> folderIdList) throws SQLException {
        // The DAO is held as a raw type, so the typed builders below are assigned without generic
        // checks.
        Dao dao = getDao2(MetaThread.class);
        int totalUpdated = 0;

        for (Long folderId : folderIdList) {
            QueryBuilder<MetaThread, Long> queryBuilder = dao.queryBuilder();
            Where<MetaThread, Long> where = queryBuilder.where()
                    .eq("account", accountName).and()
                    .eq("folder_id", folderId);
            addUndoRecords("meta_threads", MetaThread.class, queryBuilder);
            UpdateBuilder<MetaThread, Long> updateBuilder = dao.updateBuilder();
            updateBuilder.setWhere(where);
            // The subclass hook both configures and executes each per-folder update and returns
            // its count.
            totalUpdated += executeMetaThreadUpdate(updateBuilder);
        }
        return totalUpdated;
    }

    protected abstract int executeMetaThreadUpdate(UpdateBuilder<MetaThread, Long> updateBuilder)
            throws SQLException;

    /**
     * Recomputes the account's unread total from all of its folders through CommonDataManager and
     * stores it; SQLException is logged and swallowed, so callers never see it.
     */
    protected void refreshFolderCounters(String accountName) {
        Dao<MailBoxFolder, Integer> dao = getDao2(MailBoxFolder.class);
        try {
            List<MailBoxFolder> folders = dao.queryBuilder().where()
                    .eq("account", accountName)
                    .query();
            CommonDataManager dataManager = CommonDataManager.getInstance(getContext());
            int unreadCount = dataManager.countUnread(folders);
            dataManager.setUnreadCount(getContext(), accountName, unreadCount);
        } catch (SQLException e) {
            log.e(e.toString());
        }
    }

    /**
     * Protected and non-final, so a subclass can change how updateMessagesByFolderInfo obtains its
     * message DAO.
     */
    protected <T> Dao<T, Integer> getDaoFor(Class<T> dataClass) {
        return getDao2(dataClass);
    }
}
