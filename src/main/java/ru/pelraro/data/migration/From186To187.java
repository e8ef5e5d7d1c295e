/*
 * Adds an advertizing_correlator column to ads_mediation; existing rows get the text 'NONE'.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From186To187 implements Migration {
    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE ads_mediation ADD COLUMN advertizing_correlator VARCHAR default 'NONE';");
    }
}
