/*
 * Adds a with_smart_reply text column to mail_thread that defaults to 'UNSET', then sets 'UNSET'
 * on any row that still holds NULL.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From208To209 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `mail_thread` ADD COLUMN `with_smart_reply` VARCHAR DEFAULT 'UNSET';")
        database.execSQL("UPDATE `mail_thread` SET `with_smart_reply` = 'UNSET' WHERE `with_smart_reply` IS NULL")
    }
}
