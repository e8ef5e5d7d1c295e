package ru.pelraro.ui.fragments.settings.mailbox;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator;

/**
 * Mailbox settings screen: its folders row opens the folder settings.
 */
public class MailSettingsActivity extends BaseSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_mail_title);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference folders = new Preference(this);
        folders.setTitle(R.string.folders);
        folders.setOnPreferenceClickListener(preference -> {
            SettingsNavigator.INSTANCE.openFoldersSettings(this).navigate();
            return true;
        });
        screen.addPreference(folders);
        setPreferenceScreen(screen);
    }
}
