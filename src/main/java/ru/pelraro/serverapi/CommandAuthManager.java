package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Tells what an account needs after a request was refused: a fresh token while the account is
 * still in the account manager, a new login once it is gone.
 */
public class CommandAuthManager {

    public enum State {
        REFRESH, LOGIN;

        public boolean needsRefresh() {
            return this == REFRESH;
        }

        public boolean needsLogin() {
            return this == LOGIN;
        }
    }

    private final Context context;
    private final AccountManagerSettings accountManagerSettings;
    private final String authTokenType;
    @Nullable
    private volatile String authToken;

    public CommandAuthManager(Context context, AccountManagerSettings accountManagerSettings, String authTokenType) {
        this.context = context.getApplicationContext();
        this.accountManagerSettings = accountManagerSettings;
        this.authTokenType = TextUtils.isEmpty(authTokenType) ? MailApiTokenTypeFactory.ACCESS_TOKEN_TYPE : authTokenType;
    }

    /**
     * The token the refused request was sent with.
     */
    public void setAuthToken(@Nullable String authToken) {
        this.authToken = authToken;
    }

    public void onAuthSuccess() {
        authToken = null;
    }

    public State getState(String login) {
        if (login == null) {
            return State.LOGIN;
        }
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType(accountManagerSettings.getAccountType())) {
            if (login.equals(account.name)) {
                return State.REFRESH;
            }
        }
        return State.LOGIN;
    }

    /**
     * The state of the account as text, for analytics.
     */
    public String get(String login) {
        return getState(login).name() + (authToken == null ? "" : "_" + authTokenType);
    }
}
