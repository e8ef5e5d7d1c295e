/*
 * Adds two nullable text columns, suggested_action and payment_info, to notification, and both are
 * NULL for rows that already exist.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From211To212 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE notification ADD COLUMN suggested_action VARCHAR DEFAULT NULL;")
        database.execSQL("ALTER TABLE notification ADD COLUMN payment_info VARCHAR DEFAULT NULL;")
    }
}
