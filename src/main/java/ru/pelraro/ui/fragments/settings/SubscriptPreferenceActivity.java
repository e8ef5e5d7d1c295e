package ru.pelraro.ui.fragments.settings;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import com.fly.app.mail.R;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Signature settings screen: one signature row per account, stored under
 * {@link AccountSubscriptPreference#getSubscriptKey(String)}, which new mails put under their body.
 */
public class SubscriptPreferenceActivity extends BaseAccountPreferenceActivity {

    @Override
    protected void addAccountPreference(PreferenceScreen accountCategory, MailboxProfile profile, int position) {
        AccountSubscriptPreference preference = new AccountSubscriptPreference(this);
        preference.setAccount(profile.getLogin());
        preference.setTitle(profile.getLogin());
        preference.setDialogTitle(R.string.mapp_set_other_subscript);
        preference.setPositiveButtonText(android.R.string.ok);
        preference.setNegativeButtonText(android.R.string.cancel);
        preference.setOnPreferenceChangeListener(this::onSignatureChanged);
        accountCategory.addPreference(preference);
        preference.setSummary(preference.getValue());
    }

    private boolean onSignatureChanged(Preference preference, Object newValue) {
        preference.setSummary(TextUtils.isEmpty((String) newValue) ? null : (String) newValue);
        return true;
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.mapp_set_other_subscript);
    }
}
