package ru.pelraro.ui.fragments.settings.information;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator;

/**
 * Information settings screen: the help page and the about screen (SettingsNavigator's openHelp and openAbout).
 */
public class InformationSettingsActivity extends BaseSettingsActivity {

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mapp_settings_information);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(navigationRow("prefs_key_help", R.string.mapp_settings_help, SettingsNavigator.INSTANCE.openHelp(this)));
        screen.addPreference(navigationRow("prefs_key_about", R.string.mapp_set_other_about, SettingsNavigator.INSTANCE.openAbout(this)));
        setPreferenceScreen(screen);
    }
}
