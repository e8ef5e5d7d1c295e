/*
 * Drops advertising_content and interstitial and creates them again, each with typed columns, an
 * auto-increment id and an index on location. No rows are copied, so both tables start empty after
 * this step, and prebid_id is not among the new columns.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From225To226 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        // Because there is no IF EXISTS, this statement throws when the table is missing.
        database.execSQL("DROP TABLE `advertising_content`")
        database.execSQL("CREATE TABLE advertising_content(\n" +
                "                    id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "                    settings BIGINT,\n" +
                "                    frequency INTEGER, \n" +
                "                    location BIGINT,\n" +
                "                    sender_regex TEXT)")
        database.execSQL("CREATE INDEX `banners_content_location_index` ON `advertising_content` (`location`)")

        database.execSQL("DROP TABLE interstitial")
        database.execSQL("CREATE TABLE interstitial(\n" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "location BIGINT,\n" +
                "timeout BIGINT)")
        database.execSQL("CREATE INDEX `interstitial_location_index` ON `interstitial` (`location`)")
    }
}
