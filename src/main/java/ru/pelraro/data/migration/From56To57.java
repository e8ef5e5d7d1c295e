/*
 * Removes the stored content of every message that has attachments and empties the three
 * attachment tables. migrate joins content to messages on both _id and account and deletes, by id,
 * each content row whose message has has_attach equal to 1. Only after that loop does it clear
 * mais_attachments, mais_attachlinks and mails_cloud_attachments.
 */
package ru.pelraro.data.migration;

import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From56To57 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        Cursor cursor = null;
        try {
            final String rawQuery = "SELECT mail_message_content.id, mail_message_content.account, mail_message.has_attach  FROM mail_message_content INNER JOIN mail_message ON mail_message_content._id = mail_message._id AND mail_message_content.account = mail_message.account";
            cursor = database.rawQuery(rawQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    final String contentID = cursor.getString(cursor.getColumnIndex("id"));
					// Only the value 1 counts as having attachments; any other integer keeps the
					// content row.
					final boolean hasAttach = cursor.getInt(cursor.getColumnIndex("has_attach")) == 1;

                    if (hasAttach) {
                        final String whereClause = "id=?";
                        final String[] whereArgs = {contentID};
                        // Rows are deleted by id while the cursor over the join is still open.
                        database.execSQL("DELETE FROM mail_message_content WHERE " + whereClause, whereArgs);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

		clearTable(database, "mais_attachments");
		clearTable(database, "mais_attachlinks");
		clearTable(database, "mails_cloud_attachments");
    }

	/**
	 * Passing no where clause deletes every row; the table and its schema remain.
	 */
	private void clearTable(SQLiteDatabase database, String tableName) {
		database.delete(tableName, null, null);
	}
}
