/*
 * Login suggest fragment that takes both its auth type resolution and its suggest settings from
 * the current app configuration.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.LoginSuggestFragment;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.auth.LoginSuggestSettingsImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "AccountsAndSmartLockSuggestFragment")
public class AccountsAndSmartLockSuggestFragment extends LoginSuggestFragment {

    @Override
    protected Authenticator.Type getAuthType(String login) {
        // The type is resolved from the login alone, with null as the second argument, and the
        // configured OAuth suppress pattern is passed along with it.
        return Authenticator.resolveType(login, null,
                ConfigurationRepository.from(getContext()).getConfiguration().getOAuthSuppressPattern());
    }

    @Override
    public LoginSuggestFragment.LoginSuggestSettings createSettings() {
        // The repository is found through the Locator here, but through
        // ConfigurationRepository.from in getAuthType; both need the fragment to have a context.
        ConfigurationRepository repository = Locator.from(getContext()).locate(ConfigurationRepository.class);
        return new LoginSuggestSettingsImpl(repository.getConfiguration());
    }



}
