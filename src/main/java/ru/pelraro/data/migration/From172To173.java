/*
 * thumbnail_html has no declared type, so SQLite applies no type conversion to its values, and
 * existing rows hold NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From172To173 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `mails_attachments` ADD COLUMN " +
                "`thumbnail_html`;");
    }
}
