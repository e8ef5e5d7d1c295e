/*
 * Leaves the database untouched, because migrate has an empty body.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From206To207 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
    }
}
