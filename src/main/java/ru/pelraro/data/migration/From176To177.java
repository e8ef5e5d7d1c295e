/*
 * Creates undo_operations if it is missing. _id is an INTEGER PRIMARY KEY without AUTOINCREMENT,
 * so SQLite may reuse the ids of deleted rows.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From176To177 implements Migration {

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `undo_operations` (" +
                "`_id` INTEGER PRIMARY KEY , " +
                "`operation_id` INTEGER, " +
                "`class` VARCHAR , " +
                "`entity_table` VARCHAR , " +
                "`vals` VARCHAR , " +
                "`columns` VARCHAR " +
                ") ");

    }
}
