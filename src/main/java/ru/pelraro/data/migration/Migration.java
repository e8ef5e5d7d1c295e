/*
 * Contract for one step that changes a database's schema or data in place.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public interface Migration {

    void migrate(SQLiteDatabase db) throws SQLException;

}
