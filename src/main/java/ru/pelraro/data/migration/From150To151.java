/*
 * Adds nine nullable text columns to send_message_persist_parameters: eight prefixed linked_ plus
 * html_body_factory.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From150To151 implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // SQLite's ALTER TABLE adds one column per statement, hence nine separate calls; existing
        // rows read NULL in each new column, and a column that already exists makes its statement
        // throw, leaving the later ones unapplied.
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_html_body VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_cc VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_bcc VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_attach_meta VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_date VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_from VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN html_body_factory VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_to VARCHAR;");
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN linked_subj VARCHAR;");
    }
}
