/*
 * Stores the last user-data refresh time as epoch milliseconds in the default shared preferences,
 * next to a settings version number. Each read checks that version first. When the version is
 * absent or differs from the current number, the version is written and the stored date is reset
 * to 0, so the read returns the epoch.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.util.Date;

import ru.pelraro.utils.Locator;

public class RefreshUserDataSettings {

    private static final String USER_DATA_REFRESH_DATE = "user_data_refresh_date";
    private static final String USER_DATA_SETTINGS_VERSION = "user_data_settings_version";
    private static final int USER_DATA_SETTINGS_VERSION_NUMBER = 1;
    private final SharedPreferences prefs;

    public RefreshUserDataSettings(@NonNull Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static RefreshUserDataSettings getInstance(@NonNull Context context) {
        return Locator.from(context).locate(RefreshUserDataSettings.class);
    }

    /**
     * A missing key reads as -1, which never equals 1, so the first read on a fresh install writes
     * the version and a zero date before the date is returned.
     */
    private void ensureSettingsVersion() {
        if (prefs.getInt(USER_DATA_SETTINGS_VERSION, -1) != USER_DATA_SETTINGS_VERSION_NUMBER) {
            prefs.edit()
                .putInt(USER_DATA_SETTINGS_VERSION, USER_DATA_SETTINGS_VERSION_NUMBER)
                .putLong(USER_DATA_REFRESH_DATE, 0L).apply();
        }
    }

    public Date getRefreshDate() {
        ensureSettingsVersion();
        return new Date(prefs.getLong(USER_DATA_REFRESH_DATE, 0));
    }

    public void setRefreshDate(@NonNull Date refreshDate) {
        prefs.edit().putLong(USER_DATA_REFRESH_DATE, refreshDate.getTime()).apply();
    }
}
