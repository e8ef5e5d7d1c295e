/*
 * Authenticates a mail account through an OAuth flow whose concrete command and password-less path
 * come from subclasses. authenticate reads the password from the options. When it is empty, it
 * calls authenticateWithoutPassword. Otherwise it asks createAuthCommand for a command, passing
 * whether migrateConfig is enabled, and runs it through finishAuthentication. That step executes
 * the command via the inherited executeAuthCommand, then copies the access token and authAccount
 * entries from the options into the result bundle.
 */
package ru.pelraro.auth;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.auth.request.MigrateToPostConfig;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "ExternalOAuthStrategy", logLevel = Level.V)
abstract public class ExternalOAuthStrategy extends AuthStrategy {

    private static final Log log = Log.getLog(ExternalOAuthStrategy.class);
    private final OauthParamsProvider paramsProvider;
    private final MigrateToPostConfig migrateConfig;

    public ExternalOAuthStrategy(Authenticator.AuthVisitor authTask, OauthParamsProvider paramsProvider, MigrateToPostConfig migrateConfig) {
        super(authTask);
        this.paramsProvider = paramsProvider;
        this.migrateConfig = migrateConfig;
    }

    @Override
    @NotNull
    public Bundle authenticate(Context context, MailAccount mailAccount, Bundle accountOptions) throws NetworkErrorException, IllegalStateException {
        log.i("Start authentication for " + mailAccount.name);
        Bundle bundle;
        String accessToken = Authenticator.getPassword(accountOptions);
        // A null or an empty password both take the password-less path.
        if (TextUtils.isEmpty(accessToken)) {
            log.i("No password found in given extra");
            bundle = authenticateWithoutPassword(context, mailAccount);
        } else {
            Command<?, ?> authCommand = createAuthCommand(mailAccount, context, accessToken, accountOptions, migrateConfig.isEnabled());
            bundle = finishAuthentication(context, mailAccount, accountOptions, authCommand);
        }
        return bundle;
    }

    /**
     * Leaves the bundle untouched for a null or empty token and returns the same bundle it was
     * given.
     */
    protected Bundle putAccessToken(String accessToken, Bundle accountBundle) throws NetworkErrorException {
        if (!TextUtils.isEmpty(accessToken)) {
            accountBundle.putString("login_extra_access_token", accessToken);
        }
        return accountBundle;
    }

    protected Bundle finishAuthentication(Context context, MailAccount mailAccount, Bundle accountOptions, Command<?, ?> authCommand) throws NetworkErrorException, IllegalStateException {
        String password = Authenticator.getPassword(accountOptions);
        Bundle result = executeAuthCommand(context, mailAccount, password, authCommand);
        // The token comes from its own options key, not from the password read above.
        String accessToken = accountOptions.getString("login_extra_access_token");
        result = putAccessToken(accessToken, result);
        copyAuthAccount(accountOptions, result);
        return result;
    }

    /**
     * Copies whenever the key exists, so an explicit null value overwrites the result's entry.
     */
    protected void copyAuthAccount(Bundle accountOptions, Bundle result) {
        String key = "authAccount";
        if (accountOptions.containsKey(key)) {
            result.putString(key, accountOptions.getString(key));
        }
    }

    /**
     * Subclasses build the command here; the last argument is migrateConfig.isEnabled() as read in
     * authenticate.
     */
    protected abstract Command<?, ?> createAuthCommand(MailAccount account, Context context, String password,
                                                       Bundle accountOptions, boolean stateForLoginModeEnabled);

    public OauthParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public abstract Bundle authenticateWithoutPassword(Context context, MailAccount mailAccount);
}
