/*
 * Loads one page of thread representations in a folder, highest "last" value first, limited to
 * threads of the account. A subquery selects the id column of the account's MailThread rows.
 * Representations are then filtered with mail_thread IN that subquery, so the account restriction
 * comes from the thread table. The response carries the list and its size.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.cmd.LoadMailsParams;

public class LoadThreadRepresentations extends DatabaseCommandBase<LoadMailsParams<Long>, MailThreadRepresentation, Integer> {

    public LoadThreadRepresentations(Context context, LoadMailsParams<Long> params) {
        super(context, MailThreadRepresentation.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> execute3(Dao<MailThreadRepresentation, Integer> dao) throws SQLException {
        QueryBuilder<MailThread, Integer> threadQueryBuilder = this.<MailThread, Integer>getDao(MailThread.class).queryBuilder();
        // The IN subquery must select exactly one column, which here is id.
        threadQueryBuilder.selectColumns("id").where().eq("account", getParams().getAccount());
        QueryBuilder<MailThreadRepresentation, Integer> representationQuery = dao.queryBuilder();
        // Ordering comes before limit and offset. For example, offset 0 with limit 30 gives the 30
        // representations with the highest "last" in the folder.
        representationQuery.orderBy("last", false)
                .limit((long) getParams().getLimit())
                .offset((long) getParams().getOffset())
                .where()
                .eq("folder_id", getParams().getContainerId())
                .and()
                .in("mail_thread", threadQueryBuilder);
        List<MailThreadRepresentation> messages = dao.query(representationQuery.prepare());
        return new AsyncDbHandler.CommonResponse<>(messages, messages.size());
    }
}
