/*
 * Keeps a plate's shown count, closed flag and an app version in the default shared preferences,
 * under keys built from a prefix. The constructor loads all three. Setters change memory only, and
 * save writes all three together; closePlate marks the plate closed and then saves.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlateCounterPreferenceUpdater {

    private SharedPreferences prefs;
    private final String timesShownKey;
    private final String plateClosedKey;
    private final String appVersionKey;

    private int appVersion;
    private int timesShown;
    private boolean plateClosed;

    public PlateCounterPreferenceUpdater(Context context, String key) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // e.g. prefix "promo" gives "promo_times_shown", "promo_plate_closed" and
        // "promo_plate_app_version".
        timesShownKey = key + "_times_shown";
        plateClosedKey = key + "_plate_closed";
        appVersionKey = key + "_plate_app_version";
        // The default applies only when no value is stored yet.
        appVersion = prefs.getInt(appVersionKey, 42039);
        timesShown = prefs.getInt(timesShownKey, 0);
        plateClosed = prefs.getBoolean(plateClosedKey, false);
    }

    public void closePlate() {
        // The field is set to true before saving.
        plateClosed = true;
        save();
    }

    public void save() {
        // apply updates the preferences in memory at once and writes to disk in the background,
        // reporting no result.
        prefs.edit().putInt(timesShownKey, timesShown).putBoolean(plateClosedKey, plateClosed).putInt(appVersionKey, appVersion).apply();
    }

    /**
     * Package-private; the value stays in memory until save runs.
     */
    void setTimesShown(int timesShown) {
        this.timesShown = timesShown;
    }

}
