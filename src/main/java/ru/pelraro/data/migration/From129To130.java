/*
 * Drops the configuration, config_plate, string_entries and drawable_entries tables and then
 * stores -1 as the last configuration request time. No drop uses IF EXISTS, so each table must
 * exist; the time is saved only after all four drops have run.
 */
package ru.pelraro.data.migration;

import android.content.Context;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

import ru.pelraro.config.ConfigurationRepositoryImpl;

public class From129To130 extends MigrationWithContext implements Migration {

	protected From129To130(Context context) {
		super(context);
	}

	@Override
	public void migrate(SQLiteDatabase db) throws SQLException {
		db.execSQL("DROP TABLE configuration;");
		db.execSQL("DROP TABLE config_plate;");
		db.execSQL("DROP TABLE string_entries;");
		db.execSQL("DROP TABLE drawable_entries;");
		ConfigurationRepositoryImpl.saveLastConfigurationRequestTime(getContext(), -1L);
	}
}
