/*
 * Adds meta_taxi to mail_message_content with an empty-string default, then creates the address
 * table, where latitude and longitude are stored as text.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From195To196 : Migration {

    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        // Because of the default '', existing rows read an empty string here instead of NULL.
        database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `meta_taxi` VARCHAR default ''")
        createAddressTable(database)
    }

    private fun createAddressTable(database: SQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `address` (`account` VARCHAR"
                + " , `latitude` VARCHAR"
                + " , `longitude` VARCHAR"
                + " , `msg_id` VARCHAR"
                + " , `_id` INTEGER PRIMARY KEY AUTOINCREMENT)"
                + " ")
    }
}
