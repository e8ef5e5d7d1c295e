/*
 * Adds an external_link_warning SMALLINT column, defaulting to 0, to the mail_message,
 * mail_message_content and mail_thread_representation tables, so every existing row reads 0.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From238To239 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `external_link_warning` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `external_link_warning` SMALLINT DEFAULT 0;")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `external_link_warning` SMALLINT DEFAULT 0;")
    }
}
