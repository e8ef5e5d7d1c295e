/*
 * Checks the live schema of mail_message_content before altering it, because SQLite's ADD COLUMN
 * fails when the column name already exists.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase
import java.sql.SQLException

class From198To199 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        // Adds the column only where an earlier migration did not create it
        val taxiExists = database
            .rawQuery("select * from `mail_message_content` limit 0", emptyArray())
            .let {
                val contains = it.columnNames.contains("meta_taxi")
                it.close()
                return@let contains
            }
        if (!taxiExists) {
            database.execSQL("ALTER TABLE `mail_message_content` ADD COLUMN `meta_taxi` VARCHAR default ''")
        }
    }
}
