package ru.pelraro.auth;

import androidx.annotation.NonNull;

import ru.pelraro.auth.request.MigrateToPostConfig;

/**
 * Process-wide holder for OAuth parameters and remote config flags; init must run before
 * getInstance.
 */
public class AuthenticatorConfig {
    /**
     * Volatile so an instance set by init on one thread is seen by others without locking.
     */
    private static volatile AuthenticatorConfig instance;

    private final OAuthParamsCreator creator;
    private final AuthConfigProvider provider;

    private volatile boolean enabled = true;

    private AuthenticatorConfig(OAuthParamsCreator creator, AuthConfigProvider provider) {
        this.creator = creator;
        this.provider = provider;
    }

    public static AuthenticatorConfig getInstance() {
        // Read once into a local so the null check and the return use the same reference.
        final AuthenticatorConfig config = instance;
        if (config == null) {
            throw new IllegalStateException("You must call init() first");
        }
        return config;
    }

    /**
     * The same instance under the short name some callers use.
     */
    public static AuthenticatorConfig get() {
        return getInstance();
    }

    public static void init(OAuthParamsCreator creator, AuthConfigProvider provider) {
        // Each call replaces the previous instance, dropping any setEnabled state it held.
        instance = new AuthenticatorConfig(creator, provider);
    }

    @NonNull
    public MigrateToPostConfig getMigrateToPostConfig() {
        return provider.getMigrateToPostConfig();
    }

    public String getConfigValue() {
        return provider.getDomain();
    }

    public OAuthParamsCreator getParamsCreator() {
        return creator;
    }

    /** The mail app's own parameters, the provider O2AuthApp.MAIL holds. */
    public OauthParamsProvider getOauthParamsProvider() {
        return creator.getSixthProvider();
    }

    public boolean isEnabled() {
        // Both the local switch and the provider flag must be true; setEnabled(true) alone does
        // not enable it.
        return enabled && provider.isMigrationRequired();
    }

    public boolean isConfigFlagSet() {
        return provider.isSocialLoginEnabled();
    }

    public boolean isConfigOptionSet() {
        return provider.isPostMigrationEnabled();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The settings object itself, under the name the SMS sign-in uses.
     */
    public AuthenticatorConfig getAuthConfig() {
        return this;
    }

    /**
     * Whether the auth requests go to the test server; this build talks to the configured host only.
     */
    public boolean isTestServer() {
        return false;
    }

    /**
     * The OAuth sign-in of the app's own accounts follows the authenticator's switch.
     */
    public boolean isOAuthEnabled() {
        return isEnabled();
    }

    public boolean isOAuth2Enabled() {
        return isEnabled();
    }

    public boolean isTokenAuthEnabled() {
        return isEnabled();
    }

    public boolean isSilentAuthEnabled() {
        return isEnabled();
    }

    /**
     * Features of a signed-in account that the authenticator does not restrict.
     */
    public boolean isInlineImagesEnabled() {
        return true;
    }

    public boolean isInlineAttachEnabled() {
        return true;
    }

    public boolean isCallsAllowed() {
        return true;
    }
}
