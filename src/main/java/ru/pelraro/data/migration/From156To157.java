/*
 * Adds a mail_check_disabled flag column to accounts, so every existing account reads 0 in it.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From156To157 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE `accounts` ADD COLUMN `mail_check_disabled` SMALLINT DEFAULT 0;");
    }
}
