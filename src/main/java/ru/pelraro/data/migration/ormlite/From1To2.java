/*
 * Adds the email_words and name_words columns to the contact table, then fills them for every
 * existing row. For each row it computes the words from the stored email and name through the
 * Contact helpers. Each row is then written back by its _id.
 */
package ru.pelraro.data.migration.ormlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.data.migration.Migration;
import ru.pelraro.domain.Contact;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "From1To2 Contacts DB")
class From1To2 implements Migration {

    private static final Log log = Log.getLog(From1To2.class);

    /**
     * Walks all contacts ordered by _id and rewrites the two word columns for each one; an empty
     * table skips the loop, and the cursor is closed even if a row fails.
     */
    private void fillEmailWords(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.query("contact", null, null, null, null, null, "_id");
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    String emailAddress = cursor.getString(cursor.getColumnIndex("email"));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String emailWords = Contact.getEmailWords(emailAddress);
                    // A contact without a name gets its name words from the email, as
                    // Contact.getNameWords() does through getDisplayName(); a null name would throw.
                    String nameWords = Contact.getNameWords(Contact.getDisplayName(emailAddress, name, null, null));
                    updateWords(db, id, emailWords, nameWords);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Overwrites both word columns of the single contact row with this _id.
     */
    private void updateWords(SQLiteDatabase db, long id, String emailWords, String nameWords) {
        ContentValues values = new ContentValues();
        values.put("email_words", emailWords);
        values.put("name_words", nameWords);
        db.update("contact", values, "_id" + "=" + "'" + id + "'", null);
    }

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        try {
            log.i("start migration");

            // Both columns must exist before fillEmailWords runs, because its update writes to
            // them.
            String[] commands = new String[]{
                    "ALTER TABLE contact ADD COLUMN email_words STRING;",
                    "ALTER TABLE contact ADD COLUMN name_words STRING;"
            };

            for (String command : commands) {
                db.execSQL(command);
            }

            fillEmailWords(db);
        } finally {
            // Runs whether or not the migration threw, so the log shows the end of every attempt.
            log.i("finish migration");
        }
    }
}
