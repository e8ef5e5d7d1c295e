/*
 * Adds an is_archive flag to folder and creates archive_sync_info, an auto-increment table that
 * records a login, a mail id, a thread flag, the source and destination folders and a move time.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From216To217 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        // This column has no default, so existing folders read NULL, and From220To221 matches only
        // is_archive = 1.
        database.execSQL("ALTER TABLE `folder` ADD COLUMN `is_archive` BOOLEAN;")

        val sqlCreateArchiveTable = "CREATE TABLE IF NOT EXISTS `archive_sync_info` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`login` VARCHAR , " +
                "`mail_id` VARCHAR , " +
                "`is_thread` BOOLEAN , " +
                "`folder_from` BIGINT , " +
                "`folder_destination_id` BIGINT , " +
                "`move_time` BIGINT);"
        database.execSQL(sqlCreateArchiveTable)
    }
}
