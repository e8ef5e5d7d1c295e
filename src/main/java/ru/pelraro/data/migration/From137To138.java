/*
 * Adds a send_date integer column, default 0, to send_message_persist_parameters, with the single
 * ALTER statement run directly in its own migrate.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From137To138 extends MigrationComposite {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN send_date INTEGER default 0;");
    }
}
