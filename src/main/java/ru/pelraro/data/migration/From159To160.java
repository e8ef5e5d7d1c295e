/*
 * Turns screenshot permission off in the default shared preferences when app_protection_pin_enable
 * is true. If that key is absent or false, nothing is written, and the database is never touched.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From159To160 extends MigrationWithContext implements Migration {

    protected From159To160(Context context) {
        super(context);
    }

    @Override
    public void migrate(SQLiteDatabase database) throws SQLException {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (settings.getBoolean("app_protection_pin_enable", false)) {
            settings.edit().putBoolean("allow_screenshots", false).apply();
        }
    }
}
