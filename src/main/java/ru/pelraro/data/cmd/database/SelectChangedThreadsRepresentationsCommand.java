/*
 * Finds thread representations that have local changes, lie outside five excluded folder ids,
 * belong to a thread of the given account, and have at least one message of that account in the
 * same folder for that thread. execute3 combines plain ORMLite clauses, an IN subquery from
 * buildThreadIdsQuery, and a raw EXISTS clause. Its SQL is built once from a template, and only
 * the account placeholder is filled in per call.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

public class SelectChangedThreadsRepresentationsCommand extends DatabaseCommandBase<SelectChangedThreadsRepresentationsCommand.Params, MailThreadRepresentation, Integer> {

    public static class Params {
        /**
         * The account id feeds equals, hashCode and both SQL filters. A null value would make
         * equals and hashCode throw.
         */
        private final String accountId;

        public Params(String accountId) {
            this.accountId = accountId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Params params = (Params) o;

            return accountId.equals(params.accountId);
        }

        @Override
        public int hashCode() {
            return accountId.hashCode();
        }
    }

    /**
     * This subquery returns the database "id" of every thread of the account. execute3 matches it
     * against the representation's "mail_thread" column.
     */
    private QueryBuilder<MailThread, String> buildThreadIdsQuery() throws SQLException {
        final QueryBuilder queryBuilder =
                getDao2(MailThread.class).queryBuilder();
        queryBuilder.selectColumns("id").where()
                .eq("account", getParams().accountId);
        return queryBuilder;
    }

    /**
     * The string is built once, when the class loads, from literals only. The {params_acc_id}
     * placeholder is left in it for execute3 to fill on each call.
     */
    private static final String existsFilterSql = buildExistsFilterSql();

    private static String buildExistsFilterSql() {
        // The inner query s1 counts the account's messages per (server thread id, folder) pair.
        // The outer part keeps a representation only if such a group is in the representation's
        // folder and its server thread id belongs to the thread row the representation points to.
        final String sqlTemplate = "exists (" +
                "select *" +
                "     from (" +
                "      select {messages_thread_id}, {messages_folder_id}, count(*) as msg_count" +
                "       from {messages_table}" +
                "       where {messages_table}.{messages_acc_id} = '{params_acc_id}'" +
                "      group by {messages_thread_id}, {messages_folder_id}" +
                "    ) as s1" +
                "     where s1.msg_count > 0" +
                "     and s1.{messages_folder_id} = {reprs_table}.{reprs_folder_id}" +
                "     and exists (" +
                "      select {threads_bd_id}" +
                "       from {threads_table}" +
                "      where {threads_table}.{threads_bd_id} = {reprs_table}.{reprs_thread_id}" +
                "      and {threads_table}.{threads_server_id} = s1.{messages_thread_id}" +
                "      and {threads_table}.{threads_acc_id} = '{params_acc_id}'" +
                "    )" +
                ")";

        // Placeholders are replaced with real column names. Thread rows are matched by database
        // "id" against the representation, and by server "_id" against the message's thread id.
        // {params_acc_id} is left untouched here.
        return sqlTemplate
                .replace("{messages_table}", "mail_message")
                .replace("{messages_thread_id}", "mail_thread_id")
                .replace("{messages_folder_id}", "mFolder")
                .replace("{messages_acc_id}", "account")

                .replace("{threads_table}", "mail_thread")
                .replace("{threads_bd_id}", "id")
                .replace("{threads_server_id}", "_id")
                .replace("{threads_acc_id}", "account")

                .replace("{reprs_table}", "mail_thread_representation")
                .replace("{reprs_folder_id}", "folder_id")
                .replace("{reprs_thread_id}", "mail_thread");
    }

    public SelectChangedThreadsRepresentationsCommand(Context context, Params params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>
    execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        // Clauses are chained with and(). Five folder ids are excluded: the three literal ids, the
        // trash folder id, and -1.
        final List<MailThreadRepresentation> ret = dao.queryBuilder().where()
                .ne("changes", 0)
                .and().ne("folder_id", 500001L)
                .and().ne("folder_id", 500006L)
                .and().ne("folder_id", 950L)
                .and().ne("folder_id", MailBoxFolder.trashFolderId())
                .and().ne("folder_id", -1L)
                .and().in("mail_thread", buildThreadIdsQuery())
                .and()
                // the account is inserted into a quoted SQL literal, so its quotes are escaped
                .raw(existsFilterSql.replace("{params_acc_id}", getParams().accountId.replace("'", "''")))
                .query();
        // The count passed with the list is simply its size, which is 0 when nothing matches.
        return new AsyncDbHandler.CommonResponse<>(ret, ret.size(), null);
    }
}
