/*
 * Template for AttachMoney queries: execute3 builds a query, lets the subclass add its condition
 * through applyCondition, and returns the matches. A null result is replaced with an empty list.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.AttachMoney;

public abstract class SelectAttachMoney<P> extends DatabaseCommandBase<P, AttachMoney, String> {
    public SelectAttachMoney(Context context, P params) {
        super(context, AttachMoney.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, String> execute3(Dao<AttachMoney, String> dao) throws SQLException {
        final QueryBuilder<AttachMoney, String> attachMoneyStringQueryBuilder = dao.queryBuilder();
        applyCondition(attachMoneyStringQueryBuilder.where());
        final List<AttachMoney> query = attachMoneyStringQueryBuilder.query();
        return new AsyncDbHandler.CommonResponse<>(query != null ? query : new ArrayList<AttachMoney>());
    }

    /**
     * Receives the query's root where clause; a subclass adds its clauses there, usually built
     * from getParams.
     */
    protected abstract void applyCondition(Where<AttachMoney, ?> where) throws SQLException;
}
