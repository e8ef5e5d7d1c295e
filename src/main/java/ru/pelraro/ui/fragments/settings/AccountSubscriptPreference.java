package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The signature ("subscript") of one account, kept in default shared preferences under
 * {@link #getSubscriptKey(String)}; BaseSettingsActivity.getAccountSignature reads the same key.
 */
public class AccountSubscriptPreference extends EditTextPreference {

    private static final String SUBSCRIPT_KEY_PREFIX = "prefs_key_signature_";

    public AccountSubscriptPreference(Context context) {
        super(context);
    }

    public AccountSubscriptPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSubscriptPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static String getSubscriptKey(String login) {
        return SUBSCRIPT_KEY_PREFIX + login;
    }

    /** Binds the preference to the given account's signature. */
    public void setAccount(String login) {
        setKey(getSubscriptKey(login));
    }
}
