/*
 * Blanks formatted_html_body in every mail_message_content row, writing an empty string rather
 * than NULL; the null where clause selects all rows.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From140To141 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("formatted_html_body", "");
        db.update("mail_message_content", values, null, null);
    }
}
