/*
 * Adds a nullable owner text column to folder, and From220To221 later treats a non-null owner as a
 * granted folder.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From213To214 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE folder ADD COLUMN owner VARCHAR DEFAULT NULL;")
    }
}
