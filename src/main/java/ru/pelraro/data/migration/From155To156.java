/*
 * Adds a nullable image_url text column to ads_mediation; existing rows read NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From155To156 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `ads_mediation` ADD COLUMN `image_url` VARCHAR");
    }
}
