package ru.pelraro.ui.fragments.settings;

import android.accounts.Account;
import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.fly.app.mail.R;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Choice of the sign-in type: two-factor sign-in (a one-time code after the login) on or off for the current account,
 * changed at the server through the data manager; the switch shows the account's stored state.
 */
public class AuthTypePreferenceActivity extends BaseSettingsActivity implements DataManager.AccountAuthTypeChangeListener {

    private static final String KEY_TWO_FACTOR = "account_key_two_factor_enabled";

    private CheckBoxPreference twoFactor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_auth_type_title);
        addPreferencesFromResource(R.xml.auth_type_preference);
        String login = CommonDataManager.getInstance(this).getCurrentContext().getProfile().getLogin();
        twoFactor = (CheckBoxPreference) findPreference("auth_type_two_factor");
        twoFactor.setChecked(Boolean.parseBoolean(Authenticator.getAccountManagerWrapper(this)
                .getUserData(new Account(login, "com.fly.app.mail"), KEY_TWO_FACTOR)));
        twoFactor.setOnPreferenceChangeListener((preference, on) -> {
            CommonDataManager.getInstance(this).changeAuthType(login, (Boolean) on, this);
            return false;
        });
    }

    @Override
    public void onAuthTypeChanged(String login, boolean enabled) {
        twoFactor.setChecked(enabled);
    }

    @Override
    public void onAuthTypeChangeFailed(String login, boolean enabled) {
        // the switch keeps the account's state, which the server did not change
        twoFactor.setChecked(!enabled);
    }
}
