/*
 * Rebuilds profile_data with a fixed column set by renaming the table, creating a fresh one,
 * copying the rows across and dropping the renamed copy.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From126To127 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // The rename must come first: otherwise CREATE TABLE IF NOT EXISTS would find the old
        // table and do nothing, and profile_data_old would not exist for the copy.
        renameProfileTable(db);
        createProfileTable(db);
        copyProfileData(db);
        dropOldProfileTable(db);
    }

    private void copyProfileData(SQLiteDatabase db) {
        // The INSERT has no column list, so the SELECT order must match the CREATE order column by
        // column; _id values are copied as they are.
        db.execSQL("INSERT INTO `profile_data` " +
                "SELECT `birthdate`, `email`, `_id`, `is_phone_verified`, `name`, `phone`, `surname` " +
                "FROM `profile_data_old`");
    }

    private void createProfileTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile_data` ("+
                "`birthdate` BIGINT , "+
                "`email` VARCHAR , "+
                "`_id` INTEGER PRIMARY KEY AUTOINCREMENT , "+
                "`is_phone_verified` SMALLINT , "+
                "`name` VARCHAR , "+
                "`phone` VARCHAR , "+
                "`surname` VARCHAR "+
                ")");
    }

    private void dropOldProfileTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profile_data_old`");
    }

    private void renameProfileTable(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `profile_data` RENAME TO `profile_data_old`");
    }
}
