/*
 * Creates the profile_data table holding one profile per row, with an autoincrement _id.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From117To118 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // birthdate is stored as a BIGINT and is_phone_verified as a SMALLINT flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_data` " +
                "(`avatar` VARCHAR , " +
                "`birthdate` BIGINT , " +
                "`email` VARCHAR , " +
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`is_phone_verified` SMALLINT , " +
                "`name` VARCHAR , " +
                "`phone` VARCHAR , " +
                "`surname` VARCHAR )");
    }
}
