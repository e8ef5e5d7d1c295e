/*
 * Base for commands that load one entity for an account and key. Subclasses supply the query and
 * an empty placeholder. execute3 runs the query and returns the first row, or the placeholder when
 * no row matches.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public abstract class LoadEntity<ID extends Comparable<ID>, P> extends DatabaseCommandBase<AccountAndIdParams<ID>, P, Integer> {
    public LoadEntity(Context context, Class<P> type, AccountAndIdParams<ID> params) {
        super(context, type, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<P, Integer> execute3(Dao<P, Integer> dao) throws SQLException {
        PreparedQuery<P> query = buildQuery(dao).prepare();
        List<P> entities = dao.query(query);
        // With several matches, only the first is returned, in whatever order buildQuery sets. An
        // empty result never yields null.
        P entity = entities.size() == 0 ? createEmpty() : entities.get(0);
        return new AsyncDbHandler.CommonResponse<>(entity);
    }

    protected abstract P createEmpty();

    protected abstract QueryBuilder<P, Integer> buildQuery(Dao<P, Integer> dao) throws SQLException;
}
