/*
 * Answers the authenticator's configuration questions from two sources: the current Configuration,
 * located through Locator on every call and never cached, and per-account user data read through
 * the AccountManagerWrapper obtained once in the constructor. Migration requirement combines both
 * sources with the transition manager's remaining tries; the other methods read configuration
 * flags alone.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.AuthConfigProvider;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.OAuthTransitionManager;
import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.Locator;

/***
 * Bridges the configuration system and the authenticator.
 */
public class ConfigurableAuthConfigProvider implements AuthConfigProvider {

    private final AccountManagerWrapper accountManager;
    private final Context context;

    public ConfigurableAuthConfigProvider(Context context) {
        accountManager = Authenticator.getAccountManagerWrapper(context);
        this.context = context;
    }

    /**
     * Scans all accounts and stops at the first whose "oauth_enabled" value equals "true" exactly;
     * TextUtils.equals is case-sensitive and handles null. No accounts returns false.
     */
    private boolean hasOAuthEnabledAccount() {
        String oauthEnabled = Boolean.TRUE.toString();
        for (Account account : accountManager.getAccounts()) {
            if (TextUtils.equals(accountManager.getUserData(account, "oauth_enabled"), oauthEnabled)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isMigrationRequired() {
        ConfigurationRepository repository = Locator.from(context).locate(ConfigurationRepository.class);
        OAuthTransitionManager transitionManager = new OAuthTransitionManager(context);
        // The account scan is skipped when quick actions are enabled. Example: quick actions off,
        // one OAuth account and tries left gives true; with no tries left the result is false
        // either way.
        return (repository.getConfiguration().isQuickActionsEnabled() || hasOAuthEnabledAccount()) && transitionManager.hasTriesLeft();
    }

    @Override
    public String getDomain() {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        return configuration.getAccountEmailDomain();
    }

    @NonNull
    @Override
    public MigrateToPostConfig getMigrateToPostConfig() {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        // Flags are passed positionally, so their order must match the MigrateToPostConfig
        // constructor parameters; swapping two arguments would silently swap the flags.
        return new MigrateToPostConfig(configuration.isTaxiPromoEnabled(),
                configuration.isStorageCleanupEnabled(),
                configuration.isTabletLayoutEnabled(),
                configuration.isAutoAnswerEnabled(),
                configuration.isOnboardingEnabled(),
                configuration.isWidgetEnabled(),
                configuration.isAutoFilterEnabled(),
                configuration.isPasswordManagerEnabled(),
                configuration.isLabelsEnabled());
    }

    @Override
    public boolean isPostMigrationEnabled() {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        Configuration.TwoStepAuth twoStepAuth = configuration.getTwoStepAuth();
        // Requires both two-step settings; enabled auth without skipping the domain chooser gives
        // false.
        return twoStepAuth.isSkipDomainChooser() && twoStepAuth.isEnabled();
    }

    @Override
    public boolean isSocialLoginEnabled() {
        Configuration configuration = Locator.from(context).locate(ConfigurationRepository.class).getConfiguration();
        return configuration.getSocialLogin().isVkconnectLoginEnabled();
    }
}
