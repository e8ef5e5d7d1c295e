/*
 * Adds a boolean add_contact_footer_enabled column to configuration with no default; existing rows
 * read NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From119To120 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE configuration ADD COLUMN add_contact_footer_enabled BOOLEAN;");
    }
}
