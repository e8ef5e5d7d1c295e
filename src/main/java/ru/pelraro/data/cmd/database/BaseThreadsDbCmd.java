/*
 * Narrows the thread-and-mail base to commands whose entity is MailThreadRepresentation. It
 * replaces the correlated thread query with a plain id list for the account. Two helpers chain it
 * into subqueries that pick an account's representations within one folder.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;

public abstract class BaseThreadsDbCmd<P> extends BaseThreadsAndMailsDbCmd<P, MailThreadRepresentation, Integer> {
    public BaseThreadsDbCmd(Context context, P params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    protected QueryBuilder<MailThread, String> buildThreadQuery(String account) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThread.class).queryBuilder();
        builder.selectColumns(new String[]{"id"}).where().eq("account", account);
        return builder;
    }

    protected QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationIdQuery(long folderId, QueryBuilder<MailThread, String> threadQuery) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThreadRepresentation.class).queryBuilder();
        // Selects representation _id values in one folder whose thread is in threadQuery. The
        // thread query is reduced to its id column for the IN.
        builder.selectColumns(new String[]{"_id"}).where().eq("folder_id", folderId).and().in("mail_thread", threadQuery.selectColumns(new String[]{"id"}));
        return builder;
    }

    protected QueryBuilder<MailThreadRepresentation, Integer> buildRepresentationInQuery(long folderId, QueryBuilder<MailThread, String> threadQuery) throws SQLException {
        QueryBuilder builder = this.getDao2(MailThreadRepresentation.class).queryBuilder();
        // Wraps the id subquery in an IN on _id, so the query returns whole representation rows
        // for the folder and account.
        builder.where().in("_id", this.buildRepresentationIdQuery(folderId, threadQuery));
        return builder;
    }
}
