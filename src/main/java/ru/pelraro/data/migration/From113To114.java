/*
 * Adds an integer show_times_limit column to config_plate; existing rows read NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From113To114 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE config_plate ADD COLUMN show_times_limit INTEGER;");
    }
}
