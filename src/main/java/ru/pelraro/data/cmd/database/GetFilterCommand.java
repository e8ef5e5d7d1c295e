/*
 * Loads a single filter by the account and filter id in the parameters, on the database executor.
 * Whether it was found is reported through the response count.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.AccountAndIDParams;

public class GetFilterCommand extends DatabaseCommandBase<AccountAndIDParams<String>, Filter, Integer> {

    public GetFilterCommand(Context context, AccountAndIDParams<String> params) {
        super(context, Filter.class, params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
        return executorSelector.getExecutor("DATABASE");
    }

    @Override
    public AsyncDbHandler.CommonResponse<Filter, Integer> execute3(Dao<Filter, Integer> dao) throws SQLException {
        QueryBuilder<Filter, Integer> builder = dao.queryBuilder();
        // Both conditions are needed, because the id is matched only within the given account.
        builder.where().eq("account", getParams().getAccount())
                .and().eq("_id", getParams().getEntityId());

        // Only the first match is taken, and a missing filter yields null, not an exception.
        Filter result = builder.queryForFirst();
        if (result != null) {
            return new AsyncDbHandler.CommonResponse<Filter, Integer>(result, 1);
        }
        // The cast makes null bind to the single-item constructor, and the count 0 marks the
        // filter as absent.
        return new AsyncDbHandler.CommonResponse<Filter, Integer>((Filter) null, 0);
    }
}
