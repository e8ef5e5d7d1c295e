/*
 * Adds a nullable image_extra_url text column to ads_mediation, so existing rows read NULL.
 */
package ru.pelraro.data.migration

import java.sql.SQLException

import org.sqlite.database.sqlite.SQLiteDatabase

class From235To236 : Migration {
    @Throws(SQLException::class)
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `image_extra_url` TEXT")
    }
}
