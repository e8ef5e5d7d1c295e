/*
 * Sets or clears a mark, unread or flag, on a list of messages of one account. computeDigest takes
 * undo records for the matching rows, counts per-thread and per-folder deltas from those same
 * rows, sets the operation's bit in the changes column, writes the new mark value, and then has
 * MetaThreadUpdater refresh thread data. Every step selects rows through applyMarkableFilter,
 * which only matches messages whose mark differs from the target. Reads and the bitmask update
 * must therefore come before the mark write, or they would find no rows.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.CountersChangesDigest;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "UpdateMailMessageFlag", logLevel = Level.V)
public class UpdateMailMessageFlag extends UpdateMailMessageBase<UpdateMailMessageFlag.Params> {

    private static final Log log = Log.getLog(UpdateMailMessageFlag.class);

    public UpdateMailMessageFlag(Context context, Params params) {
        super(context, params);
    }

    /**
     * The filter limits rows to the given ids, this account, and messages not already at the
     * target value. For example, marking three ids read when one is already read touches only two
     * rows in the undo snapshot, the counters and both updates.
     */
    private void applyMarkableFilter(StatementBuilder<MailMessage, Integer> builder) throws SQLException {
        // The stub is only used to ask the operation for its column name.
        MailMessage msg = MailMessage.stub();
        String key = getParams().operation.getMarkableFieldName(msg);
        builder.where()
                .in("_id", getParams().mails)
                .and().eq("account", getParams().getLogin())
                .and().ne(key, getParams().operation.getOperationResult());
    }

    /**
     * Gives MetaThreadUpdater this command's DAOs and routes its undo recording into this
     * command's undo holder, so thread-level changes are rolled back together with the message
     * changes.
     */
    private class DbDaoProvider implements MetaThreadUpdater.DaoProvider {

        @Override
        public <T> Dao<T, Integer> getDao(Class<T> mailsThreadClass) {
            return UpdateMailMessageFlag.this.getDao2(mailsThreadClass);
        }

        @Override
        public <V> void recordTableUndo(String tableName, Class<V> objClass, QueryBuilder<V, ?> builder) throws SQLException {
            UpdateMailMessageFlag.this.addUndoRecords(tableName, objClass, builder);
        }
    }

    /**
     * Each matched message moves its thread and folder counter by one. Any operation other than
     * the four listed leaves the digest unchanged.
     */
    private void applyCounterChange(CountersChangesDigest counterChanges, MailMessage mail) {
        switch (getParams().operation) {
            case UNREAD_UNSET:
                counterChanges.getUnreadChanges().decrement(mail.getMailThreadId(), mail.getFolderId());
                break;
            case UNREAD_SET:
                counterChanges.getUnreadChanges().increment(mail.getMailThreadId(), mail.getFolderId());
                break;
            case FLAG_UNSET:
                counterChanges.getFlagChanges().decrement(mail.getMailThreadId(), mail.getFolderId());
                break;
            case FLAG_SET:
                counterChanges.getFlagChanges().increment(mail.getMailThreadId(), mail.getFolderId());
                break;
            default:
                break;
        }
    }

    private int updateMarkableField(Dao<MailMessage, Integer> dao) throws SQLException {
        UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();

        MailMessage stub = MailMessage.stub();
        String markableFieldName = getParams().operation.getMarkableFieldName(stub);
        applyMarkableFilter(updateBuilder);
        updateBuilder.updateColumnValue(markableFieldName, getParams().operation.getOperationResult());

        return updateBuilder.update();
    }

    private int updateChangesBitmask(Dao<MailMessage, Integer> dao) throws SQLException {
        UpdateBuilder<MailMessage, Integer> updateBuilder = dao.updateBuilder();
        applyMarkableFilter(updateBuilder);
        // This builds the SQL expression that sets the bit at the operation's index in the changes
        // column, applied to the same filtered rows.
        String flagValue = setFlagExpression("changes", getParams().operation.getBitIndex(), true);
        updateBuilder.updateColumnExpression("changes", flagValue);
        // Logs the prepared UPDATE text at debug level.
        log.d("updateStatement : " + updateBuilder.prepareStatementString());
        return updateBuilder.update();
    }

    @Override
    protected CountersChangesDigest computeDigest(Dao<MailMessage, Integer> dao) throws SQLException {

        CountersChangesDigest countersChangesDigest = new CountersChangesDigest();

        QueryBuilder<MailMessage, Integer> queryBuilder = dao.queryBuilder();
        applyMarkableFilter(queryBuilder);
        // The snapshot is taken before any update so that undo restores the original mark and
        // changes values.
        addUndoRecords("mail_message", MailMessage.class, queryBuilder);

        DbDaoProvider recTupleIdsProvider = new DbDaoProvider();
        MetaThreadUpdater pairFolderUpdater = new MetaThreadUpdater(
                recTupleIdsProvider,
                getParams().getLogin(),
                getParams().getFolderState().getFolderId(),
                getContext()
        );

        // Counting happens before the updates, while the filter still matches the rows that are
        // about to change.
        for (MailMessage mailMessage : queryBuilder.query()) {
            applyCounterChange(countersChangesDigest, mailMessage);
        }

        // This must run before updateMarkableField. Once the mark holds the target value, the
        // filter's ne condition matches nothing and the bit would not be set.
        updateChangesBitmask(dao);

        updateMarkableField(dao);

        // Thread data is refreshed last, after the message rows hold their new values.
        pairFolderUpdater.updateAll();

        return countersChangesDigest;
    }

    public static class Params extends ServerCommandBaseParams {
        final MarkOperation operation;
        final String[] mails;

        public Params(@NotNull MarkOperation operation,
                      @NotNull String[] mailIds,
                      @NotNull AccountInfo accountInfo,
                      @Nullable FolderState folderState) {
            super(accountInfo, folderState);
            this.operation = operation;
            // The ids are copied, so later changes to the caller's array do not alter this request
            // or its equality.
            this.mails = Arrays.copyOf(mailIds, mailIds.length);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            // The id arrays are compared by content and order, so the same ids in a different
            // order are not equal.
            if (!Arrays.equals(mails, params.mails)) return false;
            return operation == params.operation;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (operation != null ? operation.hashCode() : 0);
            result = 31 * result + (mails != null ? Arrays.hashCode(mails) : 0);
            return result;
        }
    }
}
