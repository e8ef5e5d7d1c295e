/*
 * Adds two TEXT columns, social_type and tracking_url, to config_plate with one ALTER each;
 * existing rows get NULL in both.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From98To99 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE config_plate  " +
                "ADD COLUMN social_type TEXT;");

        db.execSQL("ALTER TABLE config_plate  " +
                "ADD COLUMN tracking_url TEXT;");
    }
}
