/*
 * Adds the _id_error_status text column to send_message_persist_parameters.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From143To144 implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        // ALTER TABLE ADD COLUMN leaves existing rows holding the column's default value.
        db.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN `_id_error_status` VARCHAR default `DEFAULT`;");
    }
}
