/*
 * Static factories for credential delegates: one reads from the account manager, and one is built
 * from given credentials and an optional JSON config.
 */
package ru.pelraro.data.cmd.imap;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;

public abstract class ResolveDelegates {

    /**
     * Private constructor; the class is only a holder for factories.
     */
    private ResolveDelegates() {
    }

    public static CredentialsResolveDelegate forAccountManager(Context context) {
        return withContext(context, new AccountManagerResolveDelegate(context));
    }

    public static CredentialsResolveDelegate forPredefined(Context context, ConfigurationRepository configurationRepository, Authenticator.Type authType, String credentials) {
        // Same as forPredefinedWithExtra with no config JSON.
        return forPredefinedWithExtra(context, configurationRepository, authType, credentials, null);
    }

    public static CredentialsResolveDelegate forPredefinedWithExtra(Context context, ConfigurationRepository configurationRepository, Authenticator.Type authType, String credentials, @Nullable String configJson) {
        return withContext(context, new PredefinedResolveDelegate(configurationRepository, authType, credentials, configJson));
    }

    /**
     * Returns the delegate it is given, unchanged.
     */
    private static CredentialsResolveDelegate withContext(Context context, CredentialsResolveDelegate delegate) {
        return delegate;
    }
}
