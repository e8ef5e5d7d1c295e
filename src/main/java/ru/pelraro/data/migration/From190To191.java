/*
 * Rebuilds profile_data so that email becomes UNIQUE. Rows sharing an email are reduced to one,
 * the table is renamed to profile_data_old, a new table is created and the rows are copied over,
 * then the old table is dropped. The steps must run in this order: the copy would hit the unique
 * email constraint if duplicates were still present.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From190To191 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        // Deduplication runs on the original table first. Otherwise the INSERT in copyProfileData
        // would violate the new UNIQUE email column.
        deleteDuplicateProfiles(database);
        renameProfileDataToOld(database);
        createProfileDataTable(database);
        copyProfileData(database);
        dropOldProfileDataTable(database);
    }

    private void copyProfileData(SQLiteDatabase database) {
        // INSERT without a column list fills by position, so the SELECT order must match the
        // column order declared in createProfileDataTable.
        database.execSQL("INSERT INTO `profile_data` SELECT `birthdate`, `email`, `_id`, `is_phone_verified`, `name`, `phone`, `surname` FROM `profile_data_old`");
    }

    private void createProfileDataTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `profile_data` (`birthdate` BIGINT , `email` VARCHAR UNIQUE, `_id` INTEGER PRIMARY KEY AUTOINCREMENT , `is_phone_verified` SMALLINT , `name` VARCHAR , `phone` VARCHAR , `surname` VARCHAR )");
    }

    private void deleteDuplicateProfiles(SQLiteDatabase database) {
        // This keeps the row with the lowest _id for each email. Rows with a NULL email are all
        // kept, since the UNIQUE column accepts several NULLs.
        database.execSQL("DELETE FROM profile_data WHERE email IS NOT NULL AND _id NOT IN  (SELECT min(_id) AS _id FROM profile_data GROUP BY email)");
    }

    private void dropOldProfileDataTable(SQLiteDatabase database) {
        // IF EXISTS keeps this final step from failing if the old table is already gone.
        database.execSQL("DROP TABLE IF EXISTS `profile_data_old`");
    }

    private void renameProfileDataToOld(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE `profile_data` RENAME TO `profile_data_old`");
    }
}
