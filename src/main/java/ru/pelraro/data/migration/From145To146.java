/*
 * Adds a dkim text column to mail_message_content; existing rows read NULL in it since no default
 * is given.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From145To146 implements Migration {
	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		db.execSQL("ALTER TABLE mail_message_content ADD COLUMN dkim VARCHAR;");
	}
}
