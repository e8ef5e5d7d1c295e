/*
 * Takes the connection quality from the default shared preference test_signal_quality instead of
 * measuring it. The constructor calls start, which registers for preference changes and applies
 * the stored value at once. Later edits to that key publish the new quality and pass it to
 * ConnectionClassManagerWrapper.setCachedQuality.
 */
package ru.pelraro.util.connection_class;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.facebook.network.connectionclass.ConnectionQuality;

public class TestPreferenceConnectionClassManager extends MailRuConnectionClassManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    public TestPreferenceConnectionClassManager(@NonNull Context context, @NonNull NetworkInfoProvider networkInfoProvider) {
        super(context, networkInfoProvider);
        start();
    }

    @Override
    public void stop() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void start() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(preferences, "test_signal_quality");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("test_signal_quality".equals(key)) {
            // A missing key reads as UNKNOWN; the stored string must equal a ConnectionQuality
            // constant name, or valueOf throws IllegalArgumentException.
            final String quality = sharedPreferences.getString(key, ConnectionQuality.UNKNOWN.name());
            final ConnectionQuality connectionQuality = ConnectionQuality.valueOf(quality);
            // Unchanged values are skipped, so listeners and the cache see only real changes.
            if (getConnectionQuality() != connectionQuality) {
                updateQuality(connectionQuality);
                ConnectionClassManagerWrapper.setCachedQuality(connectionQuality);
            }
        }
    }
}
