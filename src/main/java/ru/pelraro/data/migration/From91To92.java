/*
 * Adds a BLOB column custom_plate_info to config_plate; existing rows get NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From91To92 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE config_plate " +
                "ADD COLUMN custom_plate_info BLOB;");
    }
}
