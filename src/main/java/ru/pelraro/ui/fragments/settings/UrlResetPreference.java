/*
 * A preference that shows a URI built from a scheme and a host stored in the default shared
 * preferences. Their keys are the fixed prefixes plus this preference's own key. Clicking it
 * deletes both stored values, and notifyChanged then makes the list read getSummary again. A
 * change listener also calls notifyChanged when the changed key is one of those two derived keys.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

public class UrlResetPreference extends Preference {
    public UrlResetPreference(Context context) {
        super(context);
        initListeners();
    }

    public UrlResetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public UrlResetPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Only the scheme or host key derived from this preference's key triggers a
                // refresh. Any other key is still accepted, because true is returned.
                if (preference.getKey().equals("ru.pelraro.preference_scheme_" + getKey()) ||
                        preference.getKey().equals("ru.pelraro.preference_host_" + getKey())) {
                    notifyChanged();
                }
                return true;
            }
        });

        setOnPreferenceClickListener(new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // apply() writes in the background, but the in-memory preferences already lack the
                // keys, so the refreshed summary sees the reset.
                if (preference.getKey().equals(getKey())) {
                    String schemeKey = "ru.pelraro.preference_scheme_" + getKey();
                    String hostKey = "ru.pelraro.preference_host_" + getKey();
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove(schemeKey).remove(hostKey).apply();
                    notifyChanged();
                }
                return true;
            }
        });
    }

    @Override
    public CharSequence getSummary() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String scheme = preferences.getString("ru.pelraro.preference_scheme_" + getKey(), null);
        String host = preferences.getString("ru.pelraro.preference_host_" + getKey(), null);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(scheme);
        uriBuilder.encodedAuthority(host);
        Uri uri = uriBuilder.build();
        return uri.toString();
    }
}
