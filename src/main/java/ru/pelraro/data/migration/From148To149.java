/*
 * Creates the recent_search table storing each search's text, type and date, with the text
 * required.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From148To149 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // IF NOT EXISTS keeps an existing table as it is, whatever its columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`search_text` VARCHAR NOT NULL, " +
                "`search_type` VARCHAR, " +
                "`search_date` INTEGER)");
    }
}
