/*
 * Adds a type column to ads_mediation, then rebuilds advertising_banners with a fixed four-column
 * schema: rename the old table, create the new one, copy the rows, drop the old one.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From105To106 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `type` TEXT;");

        // The order is required: the rename frees the name for the new table, and the old table is
        // dropped only after its rows are copied.
        renameBannersToOld(db);
        createBannersTable(db);
        copyBannersFromOld(db);
        dropOldBannersTable(db);
    }

    private void copyBannersFromOld(SQLiteDatabase db) {
        // The target has no column list, so this relies on the new table having exactly these four
        // columns in this order.
        db.execSQL("INSERT INTO `advertising_banners` SELECT `id`, `can_be_closed`, `close_timestamp`, `content` FROM `advertising_banners_old`");
    }

    private void createBannersTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `advertising_banners" +
                "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`can_be_closed` SMALLINT , " +
                "`close_timestamp` BIGINT, " +
                "`content` BIGINT)");
    }

    private void dropOldBannersTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `advertising_banners_old`");
    }

    private void renameBannersToOld(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `advertising_banners` RENAME TO `advertising_banners_old`");
    }
}
