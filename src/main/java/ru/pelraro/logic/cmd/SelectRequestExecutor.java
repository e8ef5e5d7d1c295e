/*
 * Database executor that loads stored NewMailPush records, newest first by their time column.
 * createBuilder sets up the ordered query, and executeWithBuilder runs it and wraps the list in a
 * CommonResponse.
 */
package ru.pelraro.logic.cmd;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseRequestExecutor;
import ru.pelraro.util.push.NewMailPush;

public final class SelectRequestExecutor extends DatabaseRequestExecutor<NewMailPush, String, QueryBuilder<NewMailPush, String>> {
    @Override
    protected QueryBuilder<NewMailPush, String> createBuilder() {
        return getDao().queryBuilder().orderBy("time", false);
    }

    @Override
    protected AsyncDbHandler.CommonResponse<NewMailPush, String> executeWithBuilder(QueryBuilder<NewMailPush, String> builder) throws SQLException {
        // Prepares and runs whatever query the given builder holds, and returns every matching
        // row.
        List<NewMailPush> result = getDao().query(builder.prepare());
        return new AsyncDbHandler.CommonResponse<>(result);
    }
}
