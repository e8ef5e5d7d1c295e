/*
 * Adds a meta_statement_statuses VARCHAR column to mail_thread, and existing rows hold the literal
 * '[]'.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From237To238 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_thread` ADD COLUMN `meta_statement_statuses` VARCHAR DEFAULT '[]';")
    }
}
