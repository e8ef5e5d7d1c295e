/*
 * Performs the same table rebuild as the 54-to-55 migration and also points the three attachment
 * tables at the new content ids before the old table is dropped. The copy assigns fresh ids, so
 * each attachment row's reference is translated from old id to the old row's _id and then to the
 * copy row's id. findMappedId and findCopiedId do this translation, and remapMessageIds applies it
 * to every row of a table. The remapping must run between the insert and the drop, because
 * findMappedId reads the old mail_message_content.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "From54To55Fixed", logLevel = Level.D)
public class From54To55Fixed implements Migration {
	private static final Log log = Log.getLog(From54To55Fixed.class);

	/**
	 * Looks up the copy's id for a message _id and returns the id of the first matching row, or -1
	 * when none matches. The copy is unique only per account and _id, so the same _id under two
	 * accounts gives two rows, and whichever the cursor returns first is used.
	 */
	private int findCopiedId(SQLiteDatabase database, String _id) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT id from mail_message_content_copy WHERE mail_message_content_copy._id = ?", new String[]{String.valueOf(_id)});
			if (cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("id"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}

	/**
	 * Reads the old content row with the given id and maps it through its _id to the copy's id.
	 * For example, old id 7 with _id "A", and a copy row with id 3 for "A", returns 3. Returns -1
	 * when the old row is missing or its _id has no copy, for instance because the join dropped
	 * it.
	 */
	private int findMappedId(SQLiteDatabase database, String id) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT * from mail_message_content WHERE mail_message_content.id = ?", new String[]{String.valueOf(id)});
			if (cursor.moveToFirst()) {
				String _id = cursor.getString(cursor.getColumnIndex("_id"));
				return findCopiedId(database, _id);
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return -1;
	}

	/**
	 * Logs count(*) of the given table at debug level. The table name is concatenated into the
	 * SQL.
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

	/**
	 * Walks every row of the table, where _id identifies the row and the column named by id holds
	 * an old content id. Rows whose content id maps to a copy row get that new id written back.
	 * Rows with no mapping are deleted, so after the call every remaining row points at a row of
	 * the copy. The updates and deletes run while the cursor over the same table is still open.
	 */
	private void remapMessageIds(SQLiteDatabase database, String table, String id) {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT * from " + table, null);
			if (cursor.moveToFirst()) {
				do {
					String localId = cursor.getString(cursor.getColumnIndex("_id"));
					String mail_message_content_id = cursor.getString(cursor.getColumnIndex(id));
					// 1. Найти для текущего id
					int i = findMappedId(database, mail_message_content_id);
					// -1 means the old content row or its copy is gone, so the attachment row
					// would point nowhere and is removed.
					if (i == -1) {
						database.execSQL("DELETE FROM " + table + " WHERE _id = ?", new String[]{localId});
					} else {
						// The new id is bound as a string parameter, and the row is found by its
						// own _id read above.
						database.execSQL("UPDATE " + table + " SET " + id + " = ? WHERE _id = ?", new String[]{String.valueOf(i), localId});
					}
				}
				while (cursor.moveToNext());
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
		String queryCreate =
				"CREATE TABLE IF NOT EXISTS `mail_message_content_copy` (`to_list` VARCHAR , `account` VARCHAR , `attachlinks_duedate` VARCHAR , `attachlinks_group_id` VARCHAR , `copy` VARCHAR , `from` VARCHAR , `from_full` VARCHAR , `to` VARCHAR , `subject_re` VARCHAR , `subject_fwd` VARCHAR , `subject` VARCHAR , `let_body_html` VARCHAR , `let_body_plain` VARCHAR , `_id` VARCHAR , `next_id` VARCHAR , `prev_id` VARCHAR , `quote_string` VARCHAR , `resent_comment` VARCHAR , `resent_date` VARCHAR , `resent_from` VARCHAR , `resent_to` VARCHAR , `reply_all_cc` VARCHAR , `reply_all_to` VARCHAR , `reply_to` VARCHAR , `hasHtml` INTEGER , `date_full` BIGINT , `is_replied` SMALLINT , `is_forwarded` SMALLINT , `is_flagged` SMALLINT , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `is_unreaded` SMALLINT , UNIQUE (`account`,`_id`) ) ";
		database.execSQL(queryCreate);
		logRowCount(database,"mail_message_content");

		// As in the 54-to-55 migration, id is not copied, so rows get new ids and the attachment
		// references need the remapping below.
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
		logRowCount(database,"mail_message_content_copy");


		// В attachstats, attachlinks и  clouds attachlinks будут остаться мэппинг на старый id
		remapMessageIds(database, "mais_attachments", "mMessageContent_id");
		remapMessageIds(database, "mais_attachlinks", "messageContent_id");
		remapMessageIds(database, "mails_cloud_attachments", "messageContent");

		String queryDrop =
				"DROP TABLE mail_message_content;";
		// The old table is dropped only now, because findMappedId reads it during the three
		// remapping calls above.
		database.execSQL(queryDrop);

		String queryRename =
				"ALTER TABLE mail_message_content_copy RENAME TO mail_message_content;";
		database.execSQL(queryRename);

		log.d("finish migration");
	}
}
