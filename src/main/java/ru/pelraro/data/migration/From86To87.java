/*
 * Copies five rate-prompt values from the private "apprater" preferences file into the app's
 * default SharedPreferences under the same keys; the database handle is not used. A value missing
 * from the source is written as 0 or false.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From86To87 extends MigrationWithContext implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences appraterPrefs = getContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // All five puts go through one editor, so they are committed together by the single apply,
        // which writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putLong("launch_count", appraterPrefs.getLong("launch_count", 0))
                .putLong("platform_independent_date_firstlaunch",
                        appraterPrefs.getLong("platform_independent_date_firstlaunch", 0))
                .putBoolean("saw_rate_dialog", appraterPrefs.getBoolean("saw_rate_dialog", false))
                .putBoolean("show_dialog_after_update", appraterPrefs.getBoolean("show_dialog_after_update", false))
                .putBoolean("manual_launch ", appraterPrefs.getBoolean("manual_launch ", false))
                .apply();
    }

    protected From86To87(Context context) {
        super(context);
    }
}
