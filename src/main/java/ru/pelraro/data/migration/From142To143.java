/*
 * Creates the advertising_whitelist_entity table, holding a rule string and a content number per
 * row.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From142To143 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // IF NOT EXISTS leaves an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_whitelist_entity` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`rule` VARCHAR , " +
                "`content` BIGINT)");
    }
}
