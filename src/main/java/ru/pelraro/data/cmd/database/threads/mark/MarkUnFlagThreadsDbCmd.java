/*
 * Clears a mark on a set of threads in the local database and reports how many thread
 * representations changed. execute3 first loads every folder that holds a matching message and
 * runs an access check on each, so an AccessibilityException stops the command before any write
 * and comes back as an error response. It then clears the markable field on messages and on
 * representations. Before each update it records undo rows from a query built with the same
 * filter. Representations in the requested folder are always updated; unless isOutlawFolder holds
 * for that folder, representations of the same threads in other folders are updated too, skipping
 * a fixed set of folder ids and the trash folder.
 */
package ru.pelraro.data.cmd.database.threads.mark;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.MailApplication;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BaseThreadsAndMailsDbCmd;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;

public class MarkUnFlagThreadsDbCmd extends MarkThreadsDbCmd {

    public MarkUnFlagThreadsDbCmd(Context context, Params params, MailboxContext mailboxContext) {
        super(context, params, mailboxContext);
    }

    /**
     * Selects representations of the requested threads that sit outside the command's folder, are
     * not in the fixed excluded folder ids or trash, and do not already hold newValue in the given
     * column. The last condition keeps rows already at the target value out of both the undo
     * snapshot and the update count.
     */
    private void filterUnflagThreads(Where<MailThreadRepresentation, Integer> where, String unFlagCollumnName, int newValue) throws SQLException {
        where.in("_id", buildRepresentationsOutsideFolderQuery(getParams().getThreadIds(), getParams().getFolderId()).selectColumns("_id"))
                .and().ne("folder_id", 950L)
                .and().ne("folder_id", MailBoxFolder.trashFolderId())
                .and().ne("folder_id", 500001L)
                .and().ne("folder_id", 500006L)
                .and().ne(unFlagCollumnName, newValue);
    }

    /**
     * Restricts to representations of the requested threads inside the command's folder. With
     * excludeSystemFolders set, the extra folder conditions are ANDed with the equality on the
     * command's folder, so if that folder is itself one of the excluded ids (for example 950) no
     * row matches.
     */
    private void applyThreadFolderFilter(Where<MailThreadRepresentation, Integer> where, boolean excludeSystemFolders) throws SQLException {
        where.in("_id", buildRepresentationsInFolderQuery(getParams().getThreadIds()).selectColumns("_id"));
        if (excludeSystemFolders) {
            where
                    .and().ne("folder_id", 950L)
                    .and().ne("folder_id", MailBoxFolder.trashFolderId())
                    .and().ne("folder_id", 500001L)
                    .and().ne("folder_id", 500006L);
        }
    }

    /**
     * Matches the account's messages in the requested threads whose markable field is not false,
     * so messages already cleared are neither snapshotted nor counted by update().
     */
    private void applyMessageFilter(String markableFieldName,
                                    Where<MailMessage, Integer> where) throws SQLException {
        where.eq("account", getParams().getAccount()).and().in("mail_thread_id",
                getParams().getThreadIds())
                .and().ne(markableFieldName, false);
    }

    @NonNull
    private void unmarkMessagesAndFolders() throws SQLException, AccessibilityException {
        QueryBuilder<MailMessage, Integer> messageQuery = buildMessageQuery(getParams().getOperation().getMarkableFieldName(MailMessage.stub()));
        QueryBuilder<MailBoxFolder, Integer> folderQuery = this.<MailBoxFolder, Integer>getDao2(MailBoxFolder.class).queryBuilder();
        folderQuery.where().in("_id", messageQuery.selectColumns("mFolder"));
        checkFolderAccess(folderQuery.query());
    }

    private QueryBuilder<MailThreadRepresentation, Integer> buildThreadQuery(boolean excludeSystemFolders) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadQuery = getThreadRepresentationDao().queryBuilder();
        applyThreadFolderFilter(threadQuery.where(), excludeSystemFolders);
        return threadQuery;
    }

    /**
     * Folders are checked in list order with one checker; an empty list passes without any check.
     */
    protected void checkFolderAccess(List<MailBoxFolder> folders) throws SQLException, AccessibilityException {
        MailboxAccessChecker checker = createAccessChecker();
        for (MailBoxFolder folder : folders) {
            checker.checkFolders(folder);
        }
    }

    @NonNull
    private MailboxAccessChecker createAccessChecker() {
        DataManager dataManager = getDataManager2();
        return new MailboxAccessChecker(getContext(), getMailboxContext(), dataManager);
    }

    private DataManager getDataManager2() {
        // Requires the application context to be a MailApplication; otherwise the cast throws
        // ClassCastException.
        return ((MailApplication) getContext().getApplicationContext()).getDataManager();
    }

    private QueryBuilder<MailMessage, Integer> buildMessageQuery(String markableFieldName) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQuery = getMessageDao().queryBuilder();
        applyMessageFilter(markableFieldName, messageQuery.where());
        return messageQuery;
    }

    /**
     * Nested subqueries: the inner one selects the "id" column of the account's threads whose _id
     * is in threadIds, and this query keeps representations whose mail_thread is among those ids
     * and whose folder equals the command's folder.
     */
    private QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationsInFolderQuery(List<String> threadIds) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadRepresentationDao = this.<MailThreadRepresentation, Integer>getDao2(MailThreadRepresentation.class).queryBuilder();
        threadRepresentationDao.where().in("mail_thread", buildThreadIdQuery(threadIds, getParams().getAccount())).and()
                .eq("folder_id", getParams().getFolderId());
        return threadRepresentationDao;
    }

    private QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationsOutsideFolderQuery(List<String> threadIds, long folderId) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadRepresentationDao = this.<MailThreadRepresentation, Integer>getDao2(MailThreadRepresentation.class).queryBuilder();
        threadRepresentationDao.where().in("mail_thread", buildThreadIdQuery(threadIds, getParams().getAccount())).and()
                .ne("folder_id", folderId);
        return threadRepresentationDao;
    }

    private QueryBuilder<MailThread, String> buildThreadIdQuery(List<String> threadIds, String account) throws SQLException {
        QueryBuilder<MailThread, String> mailThreadDao = this.<MailThread, String>getDao2(MailThread.class).queryBuilder();
        mailThreadDao.selectColumns("id").where().eq("account", account).and().in("_id", threadIds);
        return mailThreadDao;
    }

    private QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationQuery(String unFlagCollumnName, int newValue) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadRepresentationDao = getThreadRepresentationDao().queryBuilder();
        filterUnflagThreads(threadRepresentationDao.where(), unFlagCollumnName, newValue);
        return threadRepresentationDao;
    }

    /**
     * The undo query and the update both go through applyMessageFilter with the same field name,
     * so the recorded rows are the ones the update rewrites to false; execute3 discards the
     * returned count.
     */
    private int unmarkMessages() throws SQLException {
        Class<MailMessage> entityClass = MailMessage.class;
        String markableFieldName = getParams().getOperation().getMarkableFieldName(MailMessage.stub());
        addUndoRecords("mail_message", entityClass, buildMessageQuery(markableFieldName));
        UpdateBuilder<MailMessage, Integer> messageDao = getMessageDao().updateBuilder();
        applyMessageFilter(markableFieldName,
                messageDao.updateColumnValue(markableFieldName, false).where());
        return messageDao.update();
    }

    private int unmarkThreadRepresentations(int newValue) throws SQLException {
        Class<MailThreadRepresentation> entityClass = MailThreadRepresentation.class;
        String unFlagCollumnName = getParams().getOperation().getMarkableFieldName(MailThreadRepresentation.stub());
        // Undo rows are captured before the update because afterwards filterUnflagThreads would no
        // longer match rows now equal to newValue.
        addUndoRecords("mail_thread_representation", entityClass, buildRepresentationQuery(unFlagCollumnName, newValue));
        UpdateBuilder<MailThreadRepresentation, Integer> threadRepresentationDao = getThreadRepresentationDao().updateBuilder();
        threadRepresentationDao.updateColumnValue(unFlagCollumnName, newValue);
        filterUnflagThreads(threadRepresentationDao.where(), unFlagCollumnName, newValue);
        return threadRepresentationDao.update();
    }

    private int unsetFlagOnThreads(int newValue, boolean excludeSystemFolders) throws SQLException {
        // The changes column receives the expression built by setFlagExpression for the FLAG_UNSET
        // bit index, while the flag column itself takes newValue; both are written in the same
        // UPDATE.
        String updateChangesColumnExpression = BaseThreadsAndMailsDbCmd.setFlagExpression("changes", MarkOperation.FLAG_UNSET.getBitIndex(), true);
        String unFlagCollumnName = MarkOperation.FLAG_UNSET.getMarkableFieldName(MailThreadRepresentation.stub());
        addUndoRecords("mail_thread_representation",
                MailThreadRepresentation.class, buildThreadQuery(excludeSystemFolders));
        UpdateBuilder<MailThreadRepresentation, Integer> builder =
                getThreadRepresentationDao().updateBuilder();
        builder.updateColumnExpression("changes", updateChangesColumnExpression);
        builder.updateColumnValue(unFlagCollumnName, newValue);
        applyThreadFolderFilter(builder.where(), excludeSystemFolders);
        return builder.update();
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        int updateCount = 0;
        try {
            unmarkMessagesAndFolders();
            // Updated messages are not counted in the result
            unmarkMessages();
            // Example: for a folder where isOutlawFolder is false, representations in that folder
            // (minus the excluded ids) and in other folders are both set to 0; for an outlaw
            // folder only rows in that folder are touched, with no folder exclusions.
            if (!MailThreadRepresentation.isOutlawFolder(getParams().getFolderId())) {
                updateCount += unsetFlagOnThreads(0, true);
                updateCount += unmarkThreadRepresentations(0);
            } else {
                updateCount += unsetFlagOnThreads(0, false);
            }
        } catch (AccessibilityException e) {
            // The exception is carried in the response rather than rethrown, so callers get a
            // failed result instead of an exception leaving execute3.
            e.printStackTrace();
            return new AsyncDbHandler.CommonResponse<>(e);
        }
        return new AsyncDbHandler.CommonResponse<>(updateCount, getUndoHolder());
    }
}
