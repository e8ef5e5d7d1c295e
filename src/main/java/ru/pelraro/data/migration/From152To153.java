/*
 * Adds two nullable text columns, linked_html_body_plain and linked_from_short, to
 * send_message_persist_parameters.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From152To153 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // Existing rows read NULL in both new columns.
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_html_body_plain VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_from_short VARCHAR;");
    }
}
