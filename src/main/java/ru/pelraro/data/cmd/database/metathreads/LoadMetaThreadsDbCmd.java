/*
 * Loads every meta thread of one account that has at least one message. The threads are ordered
 * newest first by whichever last message id is larger, the server one or the local one. The list
 * is returned inside a CommonResponse.
 */
package ru.pelraro.data.cmd.database.metathreads;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MetaThread;

public class LoadMetaThreadsDbCmd extends DatabaseCommandBase<LoadMetaThreadsDbCmd.Params, MetaThread, Integer> {

    private List<MetaThread> queryMetaThreads(Dao<MetaThread, Integer> dao)
            throws SQLException {
        // Threads with messages_count equal to 0 are excluded, so empty threads never reach the
        // result.
        PreparedQuery<MetaThread> threadsQuery = dao.queryBuilder()
                .orderByRaw(buildOrderByClause())
                .where()
                .eq("account", getParams().getAccount())
                .and()
                .ne("messages_count", 0)
                .prepare();
        return dao.query(threadsQuery);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MetaThread, Integer> execute3(Dao<MetaThread, Integer> dao)
            throws SQLException {
        List<MetaThread> items = queryMetaThreads(dao);
        return new AsyncDbHandler.CommonResponse<>(items);
    }

    /**
     * Sorts each row by the larger of its two last-message ids, in descending order. For example,
     * server 120 and local 150 sort as 150, so a thread with newer local messages comes before one
     * whose larger id is 140.
     */
    private String buildOrderByClause() {
        return String.format(
                "CASE WHEN `%1$s` > `%2$s` THEN `%1$s` ELSE `%2$s` END DESC",
                "server_last_message_id",
                "local_last_message_id");
    }

    protected LoadMetaThreadsDbCmd() {
        super(null, null, null);
    }

    public static class Params {
        /**
         * This is the only value the query filters on. Equality and hash code are null-safe and
         * depend only on this field.
         */
        private String account;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Params)) return false;

            Params params = (Params) o;

            return account != null ? account.equals(params.account) : params.account == null;
        }

        public String getAccount() {
            return account;
        }

        @Override
        public int hashCode() {
            return account != null ? account.hashCode() : 0;
        }
    }
}
