/*
 * SQLite accepts NOT NULL on an added column only together with a non-null default, so existing
 * meta_threads rows receive '[]'.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From170To171 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `meta_threads` ADD COLUMN `last_senders` VARCHAR NOT NULL DEFAULT '[]';");
    }
}
