/*
 * Rebuilds advertising_content empty with a new schema, clears four related advertising tables,
 * back-fills NULL transaction categories with 'NO_CATEGORIES', adds a category column to
 * notification and creates ads_mail_category.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From153To154 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // The steps run in this order and none uses IF EXISTS or IF NOT EXISTS, so a table or
        // column already in its target state makes its step throw and skips the ones after it.
        recreateAdvertisingContent(db);
        fillMailMessageCategories(db);
        fillThreadRepresentationCategories(db);
        addNotificationCategory(db);
        createAdsMailCategoryTable(db);
    }

    private void recreateAdvertisingContent(SQLiteDatabase db) {
        db.execSQL("DROP TABLE `advertising_content`");
        // Dropping the table also dropped its index, so banners_content_location_index is created
        // again below under the same name.
        db.execSQL("CREATE TABLE `advertising_content` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`settings` BIGINT , " +
                "`frequency` INTEGER , " +
                "`location` VARCHAR NOT NULL , " +
                "`sender_regex` VARCHAR )");
        db.execSQL("CREATE INDEX `banners_content_location_index` ON `advertising_content` ( `location` )");
        // These deletes only empty the tables, keeping their schemas.
        db.execSQL("DELETE FROM `advertising_settings`");
        db.execSQL("DELETE FROM `advertising_banner_stat`");
        db.execSQL("DELETE FROM `advertising_banners`");
        db.execSQL("DELETE FROM `advertising_whitelist_entity`");
    }

    private void addNotificationCategory(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE `notification` ADD COLUMN `transaction_category` VARCHAR");
        // Unlike the back-fills for the mail tables, every notification row is set, since the
        // column was just added and is NULL throughout.
        db.execSQL("UPDATE `notification` SET `transaction_category` = 'NO_CATEGORIES'");
    }

    private void createAdsMailCategoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE `ads_mail_category` " +
                "(`content` BIGINT," +
                "`category` VARCHAR NOT NULL," +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT )");
    }

    private void fillMailMessageCategories(SQLiteDatabase db) {
        db.execSQL("UPDATE `mail_message` SET `transaction_category` = 'NO_CATEGORIES' WHERE `transaction_category` IS NULL");
    }

    private void fillThreadRepresentationCategories(SQLiteDatabase db) {
        db.execSQL("UPDATE `mail_thread_representation` SET `transaction_category` = 'NO_CATEGORIES' WHERE `transaction_category` IS NULL");
    }
}
