/*
 * Adds a nullable big-integer banner_id_extra column to ads_mediation, which is NULL on all
 * existing rows.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From214To215 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE ads_mediation ADD COLUMN banner_id_extra BIGINT DEFAULT NULL;")
    }
}
