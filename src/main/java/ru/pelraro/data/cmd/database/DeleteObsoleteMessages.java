/*
 * Deletes stored messages of one account and one container whose _id compares below a given last
 * item id, and returns how many were removed. Params extends the load-mail params with that bound
 * and with the name of the column that holds the container id. This lets the same command filter
 * on whichever column groups the messages. The command is routed to the executor the selector
 * returns for "DATABASE".
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.StatementBuilder;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;

public class DeleteObsoleteMessages extends DatabaseCommandBase<DeleteObsoleteMessages.Params<?>, MailMessage, Integer> {
    private static final Log log = Log.getLog(DeleteObsoleteMessages.class);

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        final StatementBuilder<MailMessage, Integer> builder = dao.queryBuilder();
        log.d("delete getContainerId: " + getParams().getContainerId() + " lastItemId: " + getParams().mLastItemId);
        // Matching rows are queried in full and then deleted as entities. For example, with
        // container id 3, bound "500" and account a, every row of a whose container column equals
        // 3 and whose _id is below "500" goes. A row with _id equal to the bound stays.
        int deleted = dao.delete(builder.where()
                .eq(getParams().mContainerField, getParams().getContainerId())
                .and()
                .lt("_id", getParams().mLastItemId)
                .and()
                .eq("account", getParams().getAccount())
                .query());
        log.d("deleted count: " + deleted);
        return new AsyncDbHandler.CommonResponse<>(deleted);
    }

    public DeleteObsoleteMessages(Context context, Params<?> params) {
        super(context, MailMessage.class, params);
    }

    @Override
    @NotNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        // Routes this command to the executor registered under "DATABASE".
        return executorSelector.getExecutor("DATABASE");
    }

    public static class Params<ID> extends LoadMailsParams<ID> {

        /**
         * Exclusive upper bound for _id, kept as a string exactly as passed.
         */
        private final String mLastItemId;
        /**
         * Column name compared with getContainerId(). It is inserted into the query as a column,
         * not as a value.
         */
        private final String mContainerField;

        public Params(@NotNull LoadMailsParams<ID> params, @NotNull DataManager dataManager, @NotNull String lastItemId, @NotNull String containerField) {
            super(params, dataManager);
            mLastItemId = lastItemId;
            mContainerField = containerField;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            if (mContainerField != null ? !mContainerField.equals(params.mContainerField) : params.mContainerField != null)
                return false;
            if (mLastItemId != null ? !mLastItemId.equals(params.mLastItemId) : params.mLastItemId != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the same two fields that equals compares into the base hash, using factor 31,
            // so equal params hash alike.
            int result = super.hashCode();
            result = 31 * result + (mContainerField != null ? mContainerField.hashCode() : 0);
            result = 31 * result + (mLastItemId != null ? mLastItemId.hashCode() : 0);
            return result;
        }
    }

}
