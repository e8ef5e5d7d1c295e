/*
 * Adds prebid_id to ads_mediation, then rebuilds advertising_content and interstitial with only
 * their listed columns, which removes every other column, including the prebid_id added by
 * From221To222. Each rebuild copies the rows into a temporary table, drops the original, recreates
 * it, copies the rows back and drops the copy, all inside one transaction per table. The recreated
 * tables declare no column types, keys or indexes, but the rows keep their values.
 */
package ru.pelraro.data.migration

import org.sqlite.database.sqlite.SQLiteDatabase

class From224To225 : Migration {
    override fun migrate(database: SQLiteDatabase) {
        database.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `prebid_id` TEXT;")

        database.beginTransaction()

        // A TEMPORARY table lives in the connection's temp schema and disappears when that
        // connection closes, and the explicit drop below removes it sooner.
        database.execSQL("""
            CREATE TEMPORARY TABLE advertising_content_temp(
            id,
            location,
            settings,
            frequency,
            sender_regex)
            """)
        // The columns are listed by name, so the copy keeps exactly these five in this order,
        // whatever the old table's layout was.
        database.execSQL("INSERT INTO advertising_content_temp SELECT \n" +
                "            id,\n" +
                "            location,\n" +
                "            settings,\n" +
                "            frequency,\n" +
                "            sender_regex \n" +
                "            FROM advertising_content")

        // Dropping the original table also drops any index on it; From225To226 creates a location
        // index again.
        database.execSQL("DROP TABLE advertising_content")

        database.execSQL("CREATE TABLE advertising_content(\n" +
                "id,\n" +
                "location,\n" +
                "settings,\n" +
                "frequency,\n" +
                "sender_regex)")

        database.execSQL("INSERT INTO advertising_content SELECT\n" +
                "            id,\n" +
                "            location,\n" +
                "            settings,\n" +
                "            frequency,\n" +
                "            sender_regex\n" +
                "            FROM advertising_content_temp")

        database.execSQL("DROP TABLE advertising_content_temp")

        database.setTransactionSuccessful()
        database.endTransaction()

        // Repeats the same copy, drop, recreate and copy-back cycle for interstitial, keeping id,
        // location and timeout.
        database.beginTransaction()

        database.execSQL("""
            CREATE TEMPORARY TABLE interstitial_temp(
            id,
            location,
            timeout)
            """)
        database.execSQL("INSERT INTO interstitial_temp SELECT \n" +
                "            id,\n" +
                "            location,\n" +
                "            timeout\n" +
                "            FROM interstitial")

        database.execSQL("DROP TABLE interstitial")

        database.execSQL("CREATE TABLE interstitial(\n" +
                "id,\n" +
                "location,\n" +
                "timeout)")

        database.execSQL("INSERT INTO interstitial SELECT\n" +
                "            id,\n" +
                "            location,\n" +
                "            timeout\n" +
                "            FROM interstitial_temp")

        database.execSQL("DROP TABLE interstitial_temp")

        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
