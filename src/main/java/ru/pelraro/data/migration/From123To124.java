/*
 * Sets formatted_html_body to an empty string in every mail_message_content row; the null where
 * clause and null arguments make the update cover all rows.
 */
package ru.pelraro.data.migration;

import android.content.ContentValues;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From123To124 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("formatted_html_body", "");
        db.update("mail_message_content", values, null, null);
    }
}
