/*
 * Fetches the DAO for one entity class from the helper and empties that DAO's whole object cache,
 * if it has one. SQL failures are printed and swallowed.
 */
package ru.pelraro.data.sqlitehelper;

import com.j256.ormlite.dao.ObjectCache;

import java.sql.SQLException;

class ClearObjectCacheOperation implements SqliteHelper.ClassSpecificOperation {
    SqliteHelper helper;

    @Override
    public void applyToClass(Class<?> c) {
        try {
            ObjectCache cache = helper.getDao(c).getObjectCache();
            if (cache != null) {
                cache.clearAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
