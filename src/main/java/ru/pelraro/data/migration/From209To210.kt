/*
 * Adds a text column named theme to the accounts table and makes no other change.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From209To210 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE 'accounts' ADD COLUMN `theme` VARCHAR DEFAULT ``;")
    }
}
