/*
 * Adds string id columns to the message_label and thread_label tables and creates the
 * colored_tags_sync_info table.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From236To237 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `message_label` ADD COLUMN `message_id` VARCHAR;")
        database.execSQL("ALTER TABLE `thread_label` ADD COLUMN `thread_id` VARCHAR;")
        // UNIQUE ON CONFLICT REPLACE on mail_id means that a second insert for the same mail_id
        // deletes the old row and keeps the new one.
        database.execSQL("CREATE TABLE IF NOT EXISTS `colored_tags_sync_info` " +
                "(`tags` VARCHAR " +
                ", `id` INTEGER PRIMARY KEY AUTOINCREMENT " +
                ", `mail_id` VARCHAR UNIQUE ON CONFLICT REPLACE" +
                ");")
    }
}
