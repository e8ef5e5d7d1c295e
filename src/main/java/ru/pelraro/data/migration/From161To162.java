/*
 * Adds transaction_category to send_message_persist_parameters, and existing rows receive
 * NO_CATEGORIES as the column default.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From161To162 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL("ALTER TABLE send_message_persist_parameters ADD COLUMN " +
                "transaction_category VARCHAR default 'NO_CATEGORIES';");
    }
}
