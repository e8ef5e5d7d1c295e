/*
 * Adds the unsubscribe_enabled column to configuration only if it is missing, so the step succeeds
 * on databases that already have it.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From110To111 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        Cursor cursor = null;
        try {
            // The query is used only to read the column names; no rows are needed.
            cursor = db.rawQuery("SELECT * from configuration", null);
            // getColumnIndex returns -1 for an absent column, which is what triggers the ALTER.
            if (cursor.getColumnIndex("unsubscribe_enabled") < 0) {
                db.execSQL("ALTER TABLE configuration ADD COLUMN unsubscribe_enabled BOOLEAN;");
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
