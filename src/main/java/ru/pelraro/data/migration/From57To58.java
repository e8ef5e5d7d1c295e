/*
 * Adds nullable VARCHAR columns webview_width_port and webview_width_land to mail_message_content,
 * so existing rows get NULL in both.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From57To58 implements Migration {

	@Override
	public void migrate(SQLiteDatabase database) throws SQLException {
		database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN 'webview_width_port' VARCHAR;");

		database.execSQL("ALTER TABLE 'mail_message_content' ADD COLUMN 'webview_width_land' VARCHAR;");

	}
}
