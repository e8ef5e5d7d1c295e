/*
 * Adds a sender_validator VARCHAR column to advertising_banners; existing rows take the column's
 * declared default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From132To133 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `advertising_banners` ADD COLUMN `sender_validator` VARCHAR default ``;");
    }
}
