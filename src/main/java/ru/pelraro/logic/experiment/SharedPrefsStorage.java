/*
 * Persists the segment flag under one key in the app's default shared preferences, so every
 * experiment built here shares a single segment value.
 */
package ru.pelraro.logic.experiment;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SharedPrefsStorage implements FiftyFiftySegmentation.Storage {

    private final SharedPreferences preferences;

    public SharedPrefsStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void save(boolean value) {
        // apply writes to disk asynchronously, but contains and getBoolean see the new value
        // immediately.
        preferences.edit().putBoolean("is_experimental_segment", value).apply();
    }

    @Override
    public boolean hasSavedSegment() {
        return preferences.contains("is_experimental_segment");
    }

    @Override
    public boolean load() {
        return preferences.getBoolean("is_experimental_segment", false);
    }
}
