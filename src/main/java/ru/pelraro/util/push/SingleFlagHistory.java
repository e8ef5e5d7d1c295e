/*
 * Stores one boolean availability flag under a key chosen by the caller, in a private
 * shared-preferences file named after the app package, and serves as the push history for
 * DefaultPushUpdater.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import ru.pelraro.util.push.updater.DefaultPushUpdater;

public class SingleFlagHistory implements DefaultPushUpdater.PushHistory {
    private final SharedPreferences mPreferences;
    private final String mKey;

    public SingleFlagHistory(Context context, String key) {
        mKey = key;
        // Instances created with different keys share this one file, so each key must be unique to
        // keep the stored flags apart.
        mPreferences = context.getSharedPreferences(context.getPackageName() + ".push_availability", Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasRecord() {
        return mPreferences.contains(mKey);
    }

    @Override
    public void storeCurrentState(boolean isAvailable) {
        mPreferences.edit().putBoolean(mKey, isAvailable).apply();
    }

    @Override
    public boolean wasAvailableLastTime() {
        // Returns false when nothing is stored, so hasRecord is the only way to tell a missing
        // entry from a stored false.
        return mPreferences.getBoolean(mKey, false);
    }
}
