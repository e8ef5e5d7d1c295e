/*
 * Adds is_relevant SMALLINT, defaulting to 0, to messages and thread representations. It also adds
 * actual_reason VARCHAR to message content, where existing rows get an empty string.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From241To242 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `is_relevant` SMALLINT DEFAULT 0")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `actual_reason` VARCHAR default ''")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `is_relevant` SMALLINT DEFAULT 0")
    }
}
