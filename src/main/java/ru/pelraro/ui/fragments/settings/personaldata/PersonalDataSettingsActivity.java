package ru.pelraro.ui.fragments.settings.personaldata;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.fly.app.mail.R;

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator;

/**
 * Personal data settings screen: the account's name and avatar, its signature (the rows the
 * accounts menu's personal data item names), its phone and deleting the account (the two screens
 * SettingsNavigator hands the same "SMS" visibility controller).
 */
public class PersonalDataSettingsActivity extends BaseSettingsActivity {

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.contactlistmenu_personal_data);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        screen.addPreference(navigationRow("prefs_key_name_and_avatar", R.string.name_and_avatar,
                SettingsNavigator.INSTANCE.openAccountAvatarAndNameActivity(this)));
        screen.addPreference(navigationRow("prefs_key_signature", R.string.mapp_set_other_subscript,
                SettingsNavigator.INSTANCE.openSubscriptPreference(this)));
        screen.addPreference(navigationRow("prefs_key_phone", R.string.phone_number,
                SettingsNavigator.INSTANCE.openPhoneSettings(this)));
        screen.addPreference(navigationRow("prefs_key_delete_account", R.string.delete_account,
                SettingsNavigator.INSTANCE.openDeleteAccount(this)));
        setPreferenceScreen(screen);
    }

}
