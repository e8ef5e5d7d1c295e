/*
 * Adds a nullable ad_choices text column to the ads_mediation table.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From230To231 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `ad_choices` TEXT;")
    }
}
