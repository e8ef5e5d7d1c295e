package ru.pelraro.ui.fragments.settings.mailbox;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator;

/**
 * Mailbox settings screen: the account's folders and, while no PIN is set, its filters (the rows the
 * accounts menu's mailbox settings item names).
 */
public class MailSettingsActivity extends BaseSettingsActivity {

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_mail_title);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(navigationRow("prefs_key_folders", R.string.folders, SettingsNavigator.INSTANCE.openFoldersSettings(this)));
        if (!CommonDataManager.getInstance(this).isPinSet()) {
            screen.addPreference(navigationRow("prefs_key_filters", R.string.filters, SettingsNavigator.INSTANCE.openFiltersSettings(this)));
        }
        setPreferenceScreen(screen);
    }

}
