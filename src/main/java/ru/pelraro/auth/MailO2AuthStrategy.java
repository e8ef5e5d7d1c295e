package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.auth.request.OAuthAccessRefresh;
import ru.pelraro.network.HostProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Builds the auth result of an account already signed in: its stored token, refreshed through the
 * provider's access refresh when none is held.
 */
@LogConfig(logTag = "MailO2AuthStrategy", logLevel = Level.V)
public class MailO2AuthStrategy {

    private static final Log LOG = Log.getLog(MailO2AuthStrategy.class);

    public MailO2AuthStrategy() {
    }

    @NonNull
    public Bundle createAuthResult(Context context, MailAccount account, Bundle extra) {
        Bundle result = new Bundle();
        Bundle safeExtra = extra == null ? new Bundle() : extra;
        AccountManager accountManager = Authenticator.getAccountManager(context);
        Account systemAccount = new Account(account.name, account.type);
        String token = accountManager.peekAuthToken(systemAccount, Authenticator.AUTH_TOKEN_TYPE);
        if (TextUtils.isEmpty(token)) {
            String refreshToken = accountManager.getPassword(systemAccount);
            if (!TextUtils.isEmpty(refreshToken)) {
                try {
                    OAuthAccessRefresh refresh = createAccessRefresh(context, account, safeExtra, refreshToken, O2AuthApp.MAIL);
                    token = refresh == null ? null : refresh.refresh();
                } catch (IllegalStateException | ExceptionInInitializerError | NoClassDefFoundError e) {
                    // the authenticator's settings are not set up yet: no refresh
                    LOG.w("No access refresh for " + account.name + ": " + e.getMessage());
                }
            }
        }
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        if (!TextUtils.isEmpty(token)) {
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            putTokenExpiry(context, account, result);
        } else {
            LOG.w("No token for " + account.name);
            prepareLoginBundle(context, account, result);
        }
        return result;
    }

    /**
     * Adds what the login screen needs when the account has to sign in again.
     */
    protected void prepareLoginBundle(Context context, MailAccount account, Bundle to) {
        to.putParcelable(AccountManager.KEY_INTENT, Authenticator.createLoginIntent(context.getPackageName())
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
    }

    protected void putTokenExpiry(Context context, MailAccount account, Bundle authData) {
    }

    /**
     * The app's own accounts refresh nothing here; the outside providers' strategies return their
     * refresh request.
     */
    protected OAuthAccessRefresh createAccessRefresh(Context context, MailAccount account, Bundle bundle,
                                                     String refreshToken, O2AuthApp app) {
        return null;
    }

    protected HostProvider createHostProvider(Context context, Bundle bundle) {
        return new AuthStrategy.SwaHostProvider(context, bundle == null ? Bundle.EMPTY : bundle);
    }
}
