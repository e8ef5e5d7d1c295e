/*
 * Prunes the thread data of one account. It first deletes the thread representations in one folder
 * whose "last" value is below a given bound, limited to threads of that account. It then deletes
 * the account's threads that satisfy the shared orphan condition. The second delete runs after the
 * first, so it sees the representation table without the rows just removed. Only the thread delete
 * count is returned. The command is routed to the "DATABASE" executor.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class DeleteObsoleteThreads
        extends DatabaseCommandBase<DeleteObsoleteThreads.Params, MailThread, Integer> {

    /**
     * Must be non-null by the time execute3 runs, because both the representation delete and its
     * builder come from it.
     */
    protected Dao<MailThreadRepresentation, Integer> representationDao;

    @Override
    public AsyncDbHandler.CommonResponse<MailThread, Integer> execute3(Dao<MailThread, Integer> dao) throws SQLException {
        QueryBuilder<MailThread, Integer> threadsQB = dao.queryBuilder();
        // Only the id column is selected, so this query can serve as the subquery of the IN clause
        // below. That keeps the delete to threads of this account.
        threadsQB.selectColumns("id")
                .where()
                .eq("account", getParams().getAccount());

        DeleteBuilder<MailThreadRepresentation, Integer> builder = representationDao.deleteBuilder();
        builder.where()
                .in("mail_thread", threadsQB)
                .and()
                .eq("folder_id", getParams().getContainerId())
                .and()
                .lt("last", getParams().mLastItemId);
        // The number of representations removed is not used.
        representationDao.delete(builder.prepare());

        DeleteBuilder<MailThread, Integer> builder2 = dao.deleteBuilder();
        builder2.where()
                .eq("account", getParams().getAccount())
                .and()
                .raw(MergeThreadsDelegate.orphanCondition);

        int count = dao.delete(builder2.prepare());
        return new AsyncDbHandler.CommonResponse<>(count);
    }


    @Override
    @NotNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    protected DeleteObsoleteThreads() {
        super(null, null, null);
    }

    public static class Params extends LoadMailsParams<Long> {

        /**
         * Exclusive upper bound for the representations' "last" column.
         */
        private final String mLastItemId;

        public Params(@NotNull LoadMailsParams<Long> params, @NotNull DataManager dataManager, @NotNull String lastItemId) {
            super(params, dataManager);
            mLastItemId = lastItemId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            if (mLastItemId != null ? !mLastItemId.equals(params.mLastItemId) : params.mLastItemId != null)
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Extends the base hash with the bound, mirroring equals.
            int result = super.hashCode();
            result = 31 * result + (mLastItemId != null ? mLastItemId.hashCode() : 0);
            return result;
        }
    }
}
