/*
 * Lists every filter stored for one account and returns them as a list response, running on the
 * database executor. The command parameter is the account name.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.Filter;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class GetFiltersCommand extends DatabaseCommandBase<String, Filter, Integer> {

    public GetFiltersCommand(Context context, String params) {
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
        // Only the account column is checked and no ordering is set.
        builder.where().eq("account", getParams());

        // An account with no filters gives an empty list.
        List<Filter> result = builder.query();
        return new AsyncDbHandler.CommonResponse<Filter, Integer>(result);
    }
}
