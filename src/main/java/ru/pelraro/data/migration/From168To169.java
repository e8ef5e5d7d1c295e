/*
 * Adds a nullable push_ack_url column to notification, so existing notifications start with NULL
 * there.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From168To169 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE `notification` ADD COLUMN " +
                "`push_ack_url` STRING DEFAULT NULL;");
    }
}
