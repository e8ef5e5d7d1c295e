/*
 * Marks selected mail threads in a folder as read or unread and keeps the unread counters in step.
 * For each thread representation, execute3 changes the underlying messages and works out an unread
 * delta. It applies that delta to the representation's unread count, sets the operation's bit in
 * the local changes bitmask when the count moved, and records the signed delta in a
 * CountersChangesDigest. After the loop, the digest drives the folder counter updates, account
 * counters are refreshed, and meta threads are rebuilt when the folder is a configured one. Undo
 * rows are recorded for each selection before it is updated. Only UNREAD_SET and UNREAD_UNSET
 * change messages.
 */
package ru.pelraro.data.cmd.database.threads.mark;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.MetaThreadUpdater;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.ChangesBitmask;
import ru.pelraro.util.FolderMatcherImpl;

public class MarkReadThreadsDbCmd extends MarkThreadsDbCmd {

    public MarkReadThreadsDbCmd(Context context, MarkThreadsDbCmd.Params params) {
        super(context, params);
    }

    /**
     * should only contain messages with values which differ from marker operation result
     */
    private void applyUnchangedFilter(Where<MailMessage, Integer> where,
                                      QueryBuilder<MailMessage, Integer> messagesFilterQuery,
                                      String fieldName,
                                      MarkOperation operation) throws SQLException {
        where.in("id", messagesFilterQuery.selectColumns("id")).and().ne(fieldName, operation.getOperationResult());
    }

    /**
     * Selects every message of the representation's thread in the command's folder and account,
     * not only the last one.
     */
    private QueryBuilder<MailMessage, Integer> buildFolderMessagesQuery(MailThreadRepresentation representation) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQuery = getMessageDao().queryBuilder();
        messageQuery.where()
                .eq("mFolder", getParams().getFolderId())
                .and().eq("mail_thread_id", representation.getMailThread().getId())
                .and().eq("account", getParams().getAccount());
        return messageQuery;

    }

    /**
     * Selects only the representation's last message, restricted to the account.
     */
    private QueryBuilder<MailMessage, Integer> buildLastMessageQuery(MailThreadRepresentation representation) throws SQLException {
        QueryBuilder<MailMessage, Integer> messageQuery = getMessageDao().queryBuilder();
        messageQuery
                .where()
                .eq("_id", representation.getLastMessageId())
                .and().eq("account", getParams().getAccount());
        return messageQuery;
    }

    /**
     * Used for UNREAD_SET, where only the thread's last message is changed. Undo rows are recorded
     * first. It returns 0 when the message is missing or operation.setValue reports false, and
     * otherwise returns the row count from the dao update.
     */
    protected int updateSingleMessage(MailThreadRepresentation representation,
                                    MarkOperation operation) throws SQLException {
        QueryBuilder<MailMessage, Integer> lastMessageQuery = buildLastMessageQuery(representation);
        addUndoRecords("mail_message", MailMessage.class, lastMessageQuery);
        MailMessage message = lastMessageQuery.queryForFirst();
        return (message != null && operation.setValue(message)) ?
            getMessageDao().update(message)
            : 0;
    }

    /**
     * Applies applyUnchangedFilter to a fresh builder from the given dao. Here the resulting
     * builder is used only to record undo rows.
     */
    private QueryBuilder<MailMessage, Integer> buildFilteredMessagesQuery(Dao<MailMessage, Integer> newDao,
                                                                          QueryBuilder<MailMessage, Integer> messageQuery,
                                                                          String fieldName,
                                                                          MarkOperation operation) throws SQLException {
        QueryBuilder<MailMessage, Integer> newQueryBuilder = newDao.queryBuilder();
        Where<MailMessage, Integer> where = newQueryBuilder.where();
        applyUnchangedFilter(where, messageQuery, fieldName, operation);
        return newQueryBuilder;
    }

    private int bulkUpdateMessages(MarkOperation operation,
                                   MailThreadRepresentation representation) throws SQLException {
        String fieldName = operation.getMarkableFieldName(MailMessage.stub());

        Dao<MailMessage, Integer> messageDao = getDao2(MailMessage.class);
        // The folder query passed in here is narrowed to its id column by applyUnchangedFilter. A
        // separate folder query is built for the update subquery below.
        QueryBuilder<MailMessage, Integer> messageQuery = buildFilteredMessagesQuery(messageDao, buildFolderMessagesQuery(representation), fieldName, operation);

        addUndoRecords("mail_message", MailMessage.class, messageQuery);

        UpdateBuilder<MailMessage, Integer> messageUpdate = messageDao.updateBuilder();
        // Every message of the thread in the folder whose field differs from the operation result
        // is set to that result. The returned count is the number of rows changed; for example, 3
        // unread messages out of 5 gives 3.
        messageUpdate.updateColumnValue(fieldName, getParams().getOperation().getOperationResult());
        Where<MailMessage, Integer> where = messageUpdate.where();
        where.in("id", buildFolderMessagesQuery(representation).selectColumns("id"))
                .and().ne(fieldName, operation.getOperationResult());
        return messageUpdate.update();
    }

    protected int updateMessagesForRepresentation(MailThreadRepresentation representation) throws SQLException {
        MarkOperation operation = getParams().getOperation();
        // UNREAD_SET touches only the last message, while UNREAD_UNSET touches all of the thread's
        // messages in the folder. Any other operation changes no messages and yields 0.
        switch (operation) {
            case UNREAD_SET:
                return updateSingleMessage(representation, operation);
            case UNREAD_UNSET:
                return bulkUpdateMessages(operation, representation);
            default:
                return 0;
        }
    }

    /**
     * @return delta which need to be applied to folders
     */
    protected int computeUnreadDelta(MailThreadRepresentation representation, int updatesCount) {
        // Deltas are unsigned here, and signedDelta later gives them a direction. For UNREAD_SET,
        // 1 changed row gives 1. With nothing changed and an unread count of 0 it still gives 1,
        // but with nothing changed and a count of 2 it gives 0. UNREAD_UNSET ignores the update
        // count and returns the whole unread count, for example 4, so the thread drops to zero.
        switch (getParams().getOperation()) {
            case UNREAD_SET:
                return updatesCount == 0 && representation.getUnreadCount() == 0 ? 1 : updatesCount; // nothing changed and no unread messages yet: count one
            case UNREAD_UNSET:
                return representation.getUnreadCount();
            default:
                return updatesCount;
        }
    }

    protected boolean applyUnreadDelta(MailThreadRepresentation representation, int delta) throws SQLException {
        // Returns true only if the unread count actually moved. A zero delta leaves the count as
        // it was and returns false, so no change bit is set.
        int unreadCount = representation.getUnreadCount();
        if (delta != 0) {
            representation.setUnreadCount(representation.getUnreadCount() + delta);
        }

        return unreadCount != representation.getUnreadCount();
    }

    /**
     * Turns an unsigned delta into a counter change: negative for UNREAD_UNSET, positive for
     * UNREAD_SET, and 0 for any other operation.
     */
    protected int signedDelta(int counterDelta) {
        switch (getParams().getOperation()) {
            case UNREAD_UNSET:
                return -counterDelta;
            case UNREAD_SET:
                return counterDelta;
            default:
                return 0;
        }
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(
            Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        MarkOperation result = getParams().getOperation();
        int updateCount = 0;

        CountersChangesDigest changesDigest = new CountersChangesDigest();
        QueryBuilder<MailThreadRepresentation, Integer> threadsQuery = buildThreadsQuery(dao);

        addUndoRecords("mail_thread_representation",
                MailThreadRepresentation.class, threadsQuery);

        List<MailThreadRepresentation> threads = threadsQuery.query();
        for (MailThreadRepresentation representation : threads) {
            int messagesUpdated = updateMessagesForRepresentation(representation);

            int unreadDelta = computeUnreadDelta(representation, messagesUpdated);

            // For example, with UNREAD_UNSET and an unread count of 4, the signed delta is -4. The
            // count becomes 0 and the operation's bit is set in the local changes bitmask.
            if (applyUnreadDelta(representation, signedDelta(unreadDelta))) {
                representation.setLocalChangesBitmask(new ChangesBitmask.Builder(representation.getLocalChangesBitmask())
                        .setBit(result.getBitIndex(), true)
                        .build().getBits());
            }

            // The representation row is written on every pass, even when nothing changed, and the
            // total adds representation rows to message rows. The digest receives the same signed
            // delta, for example -4, keyed by thread and folder.
            updateCount += getThreadRepresentationDao().update(representation) + messagesUpdated;
            changesDigest.getThreadChanges().addChange(representation.getMailThread().getId(),
                            representation.getFolderId(),
                            signedDelta(unreadDelta));
        }
        // Folder counters are adjusted from the collected thread deltas only after all
        // representations are processed. Account counters for the same account are refreshed
        // afterwards.
        updateCount += updateFolderCounters(changesDigest, getParams().getAccount());
        updateAccountCounters(getParams().getAccount());

        // Meta threads are recomputed only when FolderMatcherImpl treats the command's folder as a
        // configured folder.
        if (new FolderMatcherImpl(getContext()).isConfiguredFolder(getParams().getFolderId())) {
            updateMetaThread();
        }

        return new AsyncDbHandler.CommonResponse<>(updateCount, getUndoHolder());
    }

    private void updateMetaThread() throws SQLException {
        // The provider passes this command's getDao2 through to MetaThreadUpdater, which then
        // updates all meta threads for the account and folder.
        new MetaThreadUpdater(new MetaThreadUpdater.DaoProviderWithoutUndo() {
            @Override
            public <T> Dao<T, Integer> getDao(Class<T> entity) {
                return getDao2(entity);
            }

        }, getParams().getAccount(), getParams().getFolderId(), getContext()).updateAll();
    }

    /**
     * Unlike the flag command, no flag filter is applied, so every representation of the requested
     * threads in the folder is loaded.
     */
    private QueryBuilder<MailThreadRepresentation, Integer> buildThreadsQuery(
            Dao<MailThreadRepresentation, Integer> replacedDao) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadsQuery = replacedDao.queryBuilder();

        threadsQuery
                .where()
                .in("_id", buildThreadRepresentationQuery());
        return threadsQuery;
    }
}
