package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "SelectMailHeadersCmd")
public abstract class SelectMailHeadersCmd extends DatabaseCommandBase<SelectMailHeadersCmd.Params, MailMessage, Integer> {

    private static final Log log = Log.getLog(SelectMailHeadersCmd.class);

    public SelectMailHeadersCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    @NonNull
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, Integer> execute3(Dao<MailMessage, Integer> dao) throws SQLException {
        // Any SQL or builder failure is logged and swallowed, so callers get an empty list rather
        // than an exception.
        List<MailMessage> messageList = new LinkedList<>();
        try {
            QueryBuilder<MailMessage, Integer> query = dao.queryBuilder();
            QueryBuilder <MailMessage, Integer> subQuery = dao.queryBuilder();
            // The subquery picks the newest "limit" message ids of the account by descending _id;
            // the outer query keeps only those that also pass applyFilter. With limit 20, at most
            // 20 messages come back, possibly fewer once filtered.
            subQuery.selectColumns("id")
                    .limit(getParams().getLimit())
                    .orderBy("_id", false)
                    .where()
                    .eq("account", getParams().getAccount());
            Where<MailMessage, Integer> where = query.where();
            // Subclasses add their conditions here; the IN clause is appended with and(), so
            // applyFilter must leave the Where ready to be joined.
            applyFilter(where);
            where.and().in("id", subQuery);

            messageList.addAll(query.query());

        } catch (SQLException | IllegalStateException e) {
            log.d(e.toString());
        }
        // The result is read-only; the LinkedList is wrapped, not copied.
        return new AsyncDbHandler.CommonResponse<>(Collections.unmodifiableList(messageList));
    }

    /**
     * Must add at least one complete condition to the Where, otherwise the following and() has
     * nothing on its left.
     */
    protected abstract void applyFilter(Where<MailMessage, Integer> where) throws SQLException;

    /**
     * Value object; equals and hashCode treat null account and null limit as equal to null.
     */
    public static class Params {
        private final String account;
        private final Long limit;

        public Params(String account, Long limit) {
            this.account = account;
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Params)) {
                return false;
            }

            Params params = (Params) o;

            if (account != null ? !account.equals(params.account) : params.account != null) {
                return false;
            }
            return limit != null ? limit.equals(params.limit) : params.limit == null;
        }

        @Override
        public int hashCode() {
            int result = account != null ? account.hashCode() : 0;
            // Standard 31-multiplier combination so equal Params hash equally.
            result = 31 * result + (limit != null ? limit.hashCode() : 0);
            return result;
        }

        public String getAccount() {
            return account;
        }

        public Long getLimit() {
            return limit;
        }
    }

    public static class Result {}
}
