/*
 * Rewrites push preferences in the default SharedPreferences and leaves the database untouched.
 * The all-time flag is stored negated under push_dont_disturb, the from and to borders are
 * swapped, and the disturb mode is set to SILENT.
 */
package ru.pelraro.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.sql.SQLException;

import org.sqlite.database.sqlite.SQLiteDatabase;

public class From82To83 extends MigrationWithContext implements Migration {
    /**
     * These defaults are used only when a border key is missing. If both keys are missing, the
     * swap writes push_border_from = 5632 (22 * 256) and push_border_to = 2304 (9 * 256).
     */
    private long defaultBorderFrom = 9 * 256;
    private long defaultBorderTo = 22 * 256;

    @Override
    public void migrate(SQLiteDatabase db) throws SQLException {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        convertAllTimeDisturbSetting(sharedPreferences);
        swapPushBorders(sharedPreferences);
    }

    private void convertAllTimeDisturbSetting(SharedPreferences sharedPreferences) {
        boolean allTime = sharedPreferences.getBoolean("push_border_all_time", false);
        // A missing push_border_all_time reads as false, so push_dont_disturb becomes true. The
        // old key is removed in the same edit.
        sharedPreferences.edit().putBoolean("push_dont_disturb", !allTime).remove("push_border_all_time").apply();
    }

    private void swapPushBorders(SharedPreferences sharedPreferences) {
        final long disturbFromTimestamp = sharedPreferences.getLong("push_border_from", defaultBorderFrom);
        final long disturbToTimestamp = sharedPreferences.getLong("push_border_to", defaultBorderTo);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_key_push_disturb_mode", "SILENT");
        editor.putLong("push_border_from", disturbToTimestamp).putLong("push_border_to", disturbFromTimestamp).apply();
    }

    protected From82To83(Context bContext) {
        super(bContext);
    }
}
