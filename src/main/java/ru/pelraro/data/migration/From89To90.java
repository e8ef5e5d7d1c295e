/*
 * Derives two new default-preference values from existing ones; the database handle is not used.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From89To90 extends MigrationWithContext implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Absent a stored count, 0 is copied under the new key.
        int runsCountAfterUpdate = sharedPreferences.getInt("runs_count_after_update", 0);
        sharedPreferences.edit().putInt("runs_count_after_update_imm", runsCountAfterUpdate).apply();
        // A boolean flag becomes a count: true gives 1, and false or an absent key gives 0.
        int timesShownThreadsPlate = sharedPreferences.getBoolean("threads_plate_is_showing", false) ? 1 : 0;
        sharedPreferences.edit().putInt("threads_plate_secret_prefs_key_times_shown", timesShownThreadsPlate).apply();
    }

    protected From89To90(Context context) {
        super(context);
    }
}
