/*
 * Creates the ads_parameters table with an integer primary key and last_refresh, segment and ttl
 * columns; without IF NOT EXISTS, the table must not exist yet.
 */
package ru.pelraro.data.migration;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From139To140 implements Migration {
	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		db.execSQL("CREATE TABLE ads_parameters (" +
				"`_id` INTEGER PRIMARY KEY," +
				"`last_refresh` BIGINT," +
				"`segment` VARCHAR," +
				"`ttl` BIGINT);");
	}
}
