/*
 * Adds a boolean check_facebook_installed column to configuration defaulting to 1, so existing
 * rows read as enabled.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From118To119 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN check_facebook_installed BOOLEAN default 1;");
    }
}
