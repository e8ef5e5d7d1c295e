/*
 * Adds a non-null meta_go_to_action text column to messages and thread representations. SQLite
 * needs the '{}' default so that existing rows satisfy NOT NULL.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From232To233 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_message` ADD COLUMN `meta_go_to_action` TEXT NOT NULL DEFAULT '{}';")
        database.execSQL("ALTER TABLE `mail_thread_representation` ADD COLUMN `meta_go_to_action` TEXT NOT NULL DEFAULT '{}';")
    }
}
