/*
 * Sets key_refresh_page to true in the default shared preferences each time this step runs, and
 * never touches the database. apply updates the in-memory values at once and writes to disk
 * asynchronously.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From177To178 extends MigrationWithContext implements Migration {

    protected From177To178(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        PreferenceManager.getDefaultSharedPreferences(getContext())
                .edit()
                .putBoolean("key_refresh_page", true)
                .apply();
    }
}
