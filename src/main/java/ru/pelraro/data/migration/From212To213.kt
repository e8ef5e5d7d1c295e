/*
 * Adds folder_nesting_level to folder as a NOT NULL integer; SQLite needs the default of 0 to add
 * such a column to existing rows.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From212To213 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE folder ADD COLUMN folder_nesting_level INTEGER NOT NULL DEFAULT 0;")
    }
}
