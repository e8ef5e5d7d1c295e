/*
 * Adds a my_target_payload text column to ads_mediation, which is NULL for all rows already
 * stored.
 */
package ru.pelraro.data.migration

import java.sql.SQLException
import org.sqlite.database.sqlite.SQLiteDatabase

class From217To218 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `my_target_payload` TEXT")
    }
}
