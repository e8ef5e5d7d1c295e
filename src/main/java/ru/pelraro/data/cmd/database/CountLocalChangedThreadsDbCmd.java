/*
 * Counts thread representations of an account that carry local changes: rows with a non-zero
 * changes column whose mail_thread is among the threads selected by buildThreadQuery for the
 * account. The long count is narrowed to int in the response.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThreadRepresentation;

/**
 * Count local changed threads in account
 */
public class CountLocalChangedThreadsDbCmd
        extends BaseThreadsDbCmd<CountLocalChangedThreadsDbCmd.Params> {

    public CountLocalChangedThreadsDbCmd(Context context, Params params) {
        super(context, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        QueryBuilder<MailThreadRepresentation, Integer> threadsBuilder = dao.queryBuilder();
        // Both conditions must hold; the thread set comes from a subquery rather than a join.
        final long count = threadsBuilder.where()
                .ne("changes", 0)
                .and()
                .in("mail_thread", buildThreadQuery(getParams().account))
                .countOf();
        return new AsyncDbHandler.CommonResponse<>((int) count);
    }

    public static class Params {
        /**
         * equals and hashCode dereference account, so it must not be null.
         */
        private String account;

        public Params(String account) {
            this.account = account;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Params params = (Params) o;
            return account.equals(params.account);
        }

        @Override
        public int hashCode() {
            return account.hashCode();
        }
    }
}
