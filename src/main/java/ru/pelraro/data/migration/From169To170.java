/*
 * Creates the pong_url table if it is missing, keyed by an autoincrement id with a nullable url
 * column. An existing table is left as it is.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From169To170 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("CREATE TABLE IF NOT EXISTS `pong_url` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "`url` VARCHAR , " +
                "UNIQUE (`id`) ) ");

    }
}
