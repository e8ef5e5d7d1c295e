/*
 * Loads up to a limit of messages from one thread of one account, with rows that have larger
 * is_new values first and, within each group, the highest _id first. execute3 builds the query,
 * applyAccountThreadWhere supplies its filter, and Params supplies the account, thread id and
 * limit.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailMessage;

public class SelectMessagesInThreadDbCmd extends BaseThreadsAndMailsDbCmd<SelectMessagesInThreadDbCmd.Params, MailMessage, String> {

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> execute3(Dao<MailMessage, String> dao) throws SQLException {
        // Both orderings are descending. For example, with limit 20 and 30 matching rows, the 20
        // rows ranking highest by is_new and then _id are returned.
        QueryBuilder<MailMessage, String> builder = dao.queryBuilder().orderBy("is_new", false).orderBy("_id", false)
                .limit((long) getParams().limit);
        final Where<MailMessage, String> where = builder.where();
        applyAccountThreadWhere(where);
        return new AsyncDbHandler.CommonResponse<>(builder.query());
    }

    /**
     * Runs once on the builder's where before the query executes. Overriding it changes which rows
     * the ordering and limit apply to.
     */
    protected void applyAccountThreadWhere(Where<MailMessage, String> where) throws SQLException {
        where.eq("account", getParams().account).and().eq("mail_thread_id", getParams().threadId);
    }

    public static class Params {
        private final String account;
        private final String threadId;
        private final int limit;

        public Params(String account, String threadId, int limit) {
            this.account = account;
            this.threadId = threadId;
            this.limit = limit;
        }

        /**
         * equals and hashCode dereference account and threadId, so both must be non-null. Two
         * Params with the same account, thread and limit are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Params params = (Params) o;

            if (limit != params.limit) return false;
            if (!account.equals(params.account)) return false;
            return threadId.equals(params.threadId);

        }

        @Override
        public int hashCode() {
            int result = account.hashCode();
            result = 31 * result + threadId.hashCode();
            result = 31 * result + limit;
            return result;
        }

        public String getAccount() {
            return account;
        }
    }

    public SelectMessagesInThreadDbCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }
}
