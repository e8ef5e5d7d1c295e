/*
 * Adds a nullable bid text column to ads_mediation; existing rows read NULL in it.
 */
package ru.pelraro.data.migration;

import org.sqlite.database.SQLException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public class From151To152 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `bid` TEXT;");
    }
}
