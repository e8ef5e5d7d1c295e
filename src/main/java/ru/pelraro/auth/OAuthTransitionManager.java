/*
 * Counts OAuth attempts in the default SharedPreferences, so the count survives restarts.
 * hasTriesLeft stays true while the count is below 3, and exhaustTries jumps straight to that
 * limit.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.preference.PreferenceManager;

public class OAuthTransitionManager {

    private static final int MAX_TRIES_COUNT = 3;
    private static final String OAUTH_TRIES_COUNT = "oauth_transition_try_count";
    private Context context;

    public OAuthTransitionManager(Context context) {
        this.context = context;
    }

    private void saveTryCount(int count) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(OAUTH_TRIES_COUNT, count)
                .apply();
    }

    void exhaustTries() {
        saveTryCount(MAX_TRIES_COUNT);
    }

    public int getTryCount() {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(OAUTH_TRIES_COUNT, 0);
    }

    /**
     * Reads then writes the stored count. Starting from 0, three calls give 3, at which point
     * hasTriesLeft returns false.
     */
    public void incrementTryCount() {
        saveTryCount(getTryCount() + 1);
    }

    public boolean hasTriesLeft() {
        return getTryCount() < MAX_TRIES_COUNT;
    }

    public void resetTryCount() {
        saveTryCount(0);
    }
}
