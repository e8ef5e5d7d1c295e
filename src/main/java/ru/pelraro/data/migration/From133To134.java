/*
 * Adds a transaction_category text column to both mail_message and mail_thread_representation;
 * existing rows in each hold NULL.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From133To134 implements Migration {
	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		db.execSQL("ALTER TABLE mail_message ADD COLUMN transaction_category VARCHAR;");
		db.execSQL("ALTER TABLE mail_thread_representation ADD COLUMN transaction_category VARCHAR;");
	}
}
