/*
 * Adds a nullable trusted_url_name text column to mail_message_content.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From144To145 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // With no default clause, every existing row reads NULL in the new column.
        db.execSQL("ALTER TABLE mail_message_content ADD COLUMN trusted_url_name VARCHAR;");
    }
}
