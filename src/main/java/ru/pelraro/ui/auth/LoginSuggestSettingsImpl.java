/*
 * Exposes a Configuration as LoginSuggestFragment's settings, forwarding every getter to the
 * configuration at call time. toString tolerates a null configuration, but the getters need one.
 */
package ru.pelraro.ui.auth;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.config.Configuration;

public class LoginSuggestSettingsImpl implements LoginSuggestFragment.LoginSuggestSettings {
    private Configuration mConfiguration;

    public LoginSuggestSettingsImpl(Configuration configuration) {
        this.mConfiguration = configuration;
    }

    @NonNull
    @Override
    public String toString() {
        if (mConfiguration == null) {
            return "LoginSuggestSettingsImpl=null";
        }
        // The name-value pairs are joined back to back with no separator between them.
        return "LoginSuggestSettingsImpl{" +
                "isSmartLockEnabled=" + mConfiguration.isSmartLockEnabled() +
                "isAccountManagerEnabled=" + mConfiguration.isAccountManagerEnabled() +
                "getDomainsForSignInSuggests=" + mConfiguration.getDomainsForSignInSuggests() +
                "getAccountManagerTypesForSignInSuggests=" + mConfiguration.getAccountManagerTypesForSignInSuggests() +
                "}";
    }

    @Override
    public List<String> getAccountManagerTypesForSignInSuggests() {
        return mConfiguration.getAccountManagerTypesForSignInSuggests();
    }

    @Override
    public List<String> getDomainsForSignInSuggests() {
        return mConfiguration.getDomainsForSignInSuggests();
    }

    @Override
    public boolean isAccountManagerEnabled() {
        return mConfiguration.isAccountManagerEnabled();
    }

    @Override
    public boolean isSmartLockEnabled() {
        return mConfiguration.isSmartLockEnabled();
    }
}
