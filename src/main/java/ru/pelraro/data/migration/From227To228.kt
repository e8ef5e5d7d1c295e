/*
 * Adds a nullable is_sender_verified BOOLEAN column to both the thread representation and message
 * tables, so existing rows read NULL.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From227To228 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `is_sender_verified` BOOLEAN;")
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `is_sender_verified` BOOLEAN;")
    }
}
