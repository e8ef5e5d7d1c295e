/*
 * Adds an is_english SMALLINT column, defaulting to 0, to three tables: mail_message,
 * mail_message_content and mail_thread_representation.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From234To235 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `is_english` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `is_english` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `is_english` SMALLINT DEFAULT 0;")
    }
}
