/*
 * Empties one entity class's table. It first drops that class's entries from its DAO's object
 * cache, when there is one, then deletes every row through TableUtils. SQL failures are printed,
 * not thrown.
 */
package ru.pelraro.data.sqlitehelper;

import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

class ClearTableOperation implements SqliteHelper.ClassSpecificOperation {
    SqliteHelper helper;

    @Override
    public void applyToClass(Class<?> c) {
        try {
            ObjectCache cache = helper.getDao(c).getObjectCache();
            if (cache != null) {
                cache.clear(c);
            }
            TableUtils.clearTable(helper.connectionSource, c);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
