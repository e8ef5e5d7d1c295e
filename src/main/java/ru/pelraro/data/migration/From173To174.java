/*
 * Creates two tables if they are missing. pending_sync_actions holds an action type, login and
 * action_id per row, and change_mail_category_sync_info holds the category, mail and filter flags
 * of a category change. All columns other than the ids are nullable.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From173To174 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("CREATE TABLE IF NOT EXISTS `pending_sync_actions` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`action_type` VARCHAR , " +
                "`login` VARCHAR , " +
                "`action_id` INTEGER " +
                ")");
        database.execSQL("CREATE TABLE IF NOT EXISTS `change_mail_category_sync_info` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`add_filter` BOOLEAN , " +
                "`category_name` VARCHAR , " +
                "`mail_id` VARCHAR , " +
                "`login` VARCHAR , " +
                "`drop_category` BOOLEAN " +
                ")");
    }
}
