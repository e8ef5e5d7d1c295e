package ru.pelraro.ui.fragments.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.CompoundButton;

import com.fly.app.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;

/**
 * The do-not-disturb settings screen. A switch turns the mode on or off, and the preference list
 * is visible only while the switch is on. Switch changes, mode changes and each opening of the
 * screen are reported to analytics.
 */
@LogConfig(logLevel = Level.D, logTag = "PushDontDisturbSettingsActivity")
public class PushDontDisturbSettingsActivity extends SwitchActivity {

    private void updateListVisibility(boolean visible) {
        if (visible) {
            getListView().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the list's space in the layout.
            getListView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckedChanged(buttonView, isChecked);
        updateListVisibility(isChecked);
        MailAppDependencies.analytics(getApplicationContext()).notificationsDoNotDisturbAction(Boolean.toString(isChecked));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.push_dont_disturb_preference);
        setTitle(R.string.mapp_set_notif_dont_disturb);
        addSwitchView();
        // The initial visibility follows the value that SwitchActivity reads from storage.
        updateListVisibility(readStoredValue());
        findPreference("prefs_key_push_disturb_mode").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            // Returning true lets the new mode be saved; the listener only reports it.
            @Override
            public boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
                MailAppDependencies.analytics(getApplicationContext()).notificationsDoNotDisturbAction(paramObject.toString());
                return true;
            }
        });
        // Reported on every onCreate, including when the activity is recreated.
        MailAppDependencies.analytics(getApplicationContext()).notificationsDoNotDisturbView();
    }
}
