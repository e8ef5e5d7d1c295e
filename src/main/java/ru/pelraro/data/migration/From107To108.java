/*
 * Adds three call-to-action columns to ads_mediation; existing rows read them as NULL. ADD COLUMN
 * fails if a column already exists.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From107To108 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE ads_mediation ADD COLUMN call_to_action_title TEXT;");
        db.execSQL("ALTER TABLE ads_mediation ADD COLUMN call_to_action_border_color INTEGER;");
        db.execSQL("ALTER TABLE ads_mediation ADD COLUMN call_to_action_visibility BOOLEAN;");
    }
}
