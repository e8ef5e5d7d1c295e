/*
 * Adds an is_default flag to smart_reply, and existing rows read 0 through the column default.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From204To205 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE 'smart_reply' ADD COLUMN `is_default` BOOLEAN DEFAULT 0;")
    }
}
