/*
 * Rebuilds the mail_message_content table so that each row carries the account of its message and
 * is unique per account and _id. migrate creates mail_message_content_copy, fills it from the old
 * table joined with mail_message, drops the old table and renames the copy into its place. The
 * steps must run in that order: the insert reads the old table, and the rename needs the old name
 * to be free. logRowCount logs the row count before and after the copy, so the two can be compared
 * in the debug log.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From54To55", logLevel = Level.D)
public class From54To55 extends MigrationWithContext implements Migration {
	private static final Log log = Log.getLog(From54To55.class);

	public From54To55(Context context) {
		super(context);
	}

	/**
	 * Runs count(*) on the given table and logs the result at debug level. The cursor is closed in
	 * finally, so it is released even if reading the count throws. The table name is concatenated
	 * into the SQL, so it must be a plain table name passed from this class.
	 */
	private void logRowCount(SQLiteDatabase database, String table) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT count(*) FROM " + table + ";", null);
			if (cursor.moveToFirst()) {
				String count = cursor.getString(0);
				log.d("SELECT count(*) FROM " + table + " = " + count);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public void migrate(SQLiteDatabase database) throws SQLException {
		log.d("start migration");
		// The copy has the same columns as the old table plus account. UNIQUE(account, _id) makes
		// the insert below fail if it produces two rows with the same account and _id.
		String queryCreate =
				"CREATE TABLE IF NOT EXISTS `mail_message_content_copy` (`to_list` VARCHAR , `account` VARCHAR , `attachlinks_duedate` VARCHAR , `attachlinks_group_id` VARCHAR , `copy` VARCHAR , `from` VARCHAR , `from_full` VARCHAR , `to` VARCHAR , `subject_re` VARCHAR , `subject_fwd` VARCHAR , `subject` VARCHAR , `let_body_html` VARCHAR , `let_body_plain` VARCHAR , `_id` VARCHAR , `next_id` VARCHAR , `prev_id` VARCHAR , `quote_string` VARCHAR , `resent_comment` VARCHAR , `resent_date` VARCHAR , `resent_from` VARCHAR , `resent_to` VARCHAR , `reply_all_cc` VARCHAR , `reply_all_to` VARCHAR , `reply_to` VARCHAR , `hasHtml` INTEGER , `date_full` BIGINT , `is_replied` SMALLINT , `is_forwarded` SMALLINT , `is_flagged` SMALLINT , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `is_unreaded` SMALLINT , UNIQUE (`account`,`_id`) ) ";
		database.execSQL(queryCreate);
		logRowCount(database,"mail_message_content");

		// The column list omits id, so AUTOINCREMENT gives every copied row a new id instead of
		// its old one. account comes from the mail_message row whose id equals the content id. The
		// INNER JOIN drops content rows without such a message: 10 content rows of which 8 have a
		// matching message id yield 8 copied rows.
		String queryInsert =
				"INSERT INTO mail_message_content_copy " +
						"(to_list, " +
						"attachlinks_duedate, " +
						"attachlinks_group_id, " +
						"copy, " +
						"'from', " +
						"from_full, " +
						"'to', " +
						"subject_re, " +
						"subject_fwd, " +
						"subject, " +
						"let_body_html, " +
						"let_body_plain, " +
						"_id, " +
						"next_id, " +
						"prev_id, " +
						"quote_string, " +
						"resent_comment, " +
						"resent_date, " +
						"resent_from, " +
						"resent_to, " +
						"reply_all_cc, " +
						"reply_all_to, " +
						"reply_to, " +
						"hasHtml, " +
						"date_full, " +
						"is_replied, " +
						"is_forwarded, " +
						"is_flagged, " +
						"is_unreaded," +
						"account" +
						") " +

						"SELECT mail_message_content.to_list," +
						"       mail_message_content.attachlinks_duedate," +
						"       mail_message_content.attachlinks_group_id," +
						"       mail_message_content.copy," +
						"       mail_message_content.`from`," +
						"       mail_message_content.from_full," +
						"       mail_message_content.`to`," +
						"       mail_message_content.subject_re," +
						"       mail_message_content.subject_fwd," +
						"       mail_message_content.subject," +
						"       mail_message_content.let_body_html," +
						"       mail_message_content.let_body_plain," +
						"mail_message_content._id," +
						"       mail_message_content.next_id," +
						"       mail_message_content.prev_id," +
						"       mail_message_content.quote_string," +
						"       mail_message_content.resent_comment," +
						"       mail_message_content.resent_date," +
						"       mail_message_content.resent_from," +
						"       mail_message_content.resent_to," +
						"mail_message_content.reply_all_cc," +
						"       mail_message_content.reply_all_to," +
						"       mail_message_content.reply_to," +
						"       mail_message_content.hasHtml," +
						"       mail_message_content.date_full," +
						"       mail_message_content.is_replied," +
						"       mail_message_content.is_forwarded," +
						"       mail_message_content.is_flagged," +
						"       mail_message_content.is_unreaded," +
						"       mail_message.account " +
						"FROM mail_message_content " +
						"INNER JOIN mail_message ON mail_message_content.id = mail_message.id;";
		database.execSQL(queryInsert);
		// Comparing this logged count with the one logged before the insert shows how many rows
		// the join dropped.
		logRowCount(database,"mail_message_content_copy");

		String queryDrop =
				"DROP TABLE mail_message_content;";
		// The old table is dropped only after the copy is filled, so a failing insert leaves it in
		// place.
		database.execSQL(queryDrop);

		String queryRename =
				"ALTER TABLE mail_message_content_copy RENAME TO mail_message_content;";
		// After the rename, code that opens mail_message_content finds the new schema under the
		// old name.
		database.execSQL(queryRename);

		log.d("finish migration");
	}
}
