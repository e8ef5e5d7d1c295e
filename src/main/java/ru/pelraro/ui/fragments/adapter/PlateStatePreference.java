package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored state of one plate (a banner in the mail list): dismissed, closed or hidden by the
 * user, or nothing when it may be shown.
 */
public class PlateStatePreference {

    private static final String PREFS_NAME = "plate_state";

    private final SharedPreferences preferences;
    private final String plateId;

    public PlateStatePreference(Context context, String plateId) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.plateId = plateId;
    }

    private void setState(String state) {
        preferences.edit().putString(plateId, state).apply();
    }

    public void markDismissed() {
        setState("dismissed");
    }

    public void markClosed() {
        setState("closed");
    }

    public void hide() {
        setState("hidden");
    }

    public void reset() {
        preferences.edit().remove(plateId).apply();
    }

    /** Whether the user already acted on the plate (dismissed, closed or hid it). */
    public boolean isExecuted() {
        return preferences.contains(plateId);
    }
}
