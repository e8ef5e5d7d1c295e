/*
 * Looks up at most one ChangeMailCategorySyncInfo whose id equals the Integer parameter.
 */
package ru.pelraro.data.cmd.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.sync.categories.ChangeMailCategorySyncInfo;

public class SelectChangeMailCategoryInfoCommand extends DatabaseCommandBase<Integer, ChangeMailCategorySyncInfo, Integer> {
    protected SelectChangeMailCategoryInfoCommand() {
        super(null, null, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<ChangeMailCategorySyncInfo, Integer> execute3(Dao<ChangeMailCategorySyncInfo, Integer> changeCategoryDao) throws SQLException {
        final QueryBuilder<ChangeMailCategorySyncInfo, Integer> qb = changeCategoryDao.queryBuilder();
        qb.where().eq("id", getParams());
        final ChangeMailCategorySyncInfo res = qb.queryForFirst();
        // The count is 1 when a row was found and 0 otherwise, so callers can test the count
        // instead of checking for null.
        return new AsyncDbHandler.CommonResponse<>(res, res == null ? 0 : 1);
    }
}
