/*
 * Adds a meta_event_ics VARCHAR column to messages and thread representations, and existing rows
 * hold the literal '[]'.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From233To234 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `meta_event_ics` VARCHAR DEFAULT '[]';")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `meta_event_ics` VARCHAR DEFAULT '[]';")
    }
}
