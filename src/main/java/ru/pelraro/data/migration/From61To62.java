/*
 * Moves a preference value to a new key and leaves the database untouched. The long stored under
 * rating_dialog_appVersion, or 0 when absent, is written to app_version, and both
 * rating_dialog_appVersion and appVersion are removed.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From61To62 extends MigrationWithContext implements Migration {
    public From61To62(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        // getLong throws ClassCastException if the key holds a value that is not a long.
        long lastDialogShowVersion = settings.getLong("rating_dialog_appVersion", 0L);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("app_version", lastDialogShowVersion);
        editor.remove("rating_dialog_appVersion");
        editor.remove("appVersion");
        // apply commits the put and both removals together and writes them to disk asynchronously.
        editor.apply();
    }
}
