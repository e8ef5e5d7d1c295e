package ru.pelraro.serverapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import ru.pelraro.network.AuthCommandCreator;
import ru.pelraro.network.NoAuthInfo;

/**
 * Session of one account: the auth token the system account manager holds for it.
 */
class AccountSessionKeeper implements SessionKeeper {

    private final Context context;
    private final String login;
    private final String accountType;
    private final String tokenType;
    private final AuthCommandCreator authCommandCreator;
    private volatile String usedToken;

    AccountSessionKeeper(Context context, String login, String accountType, String tokenType,
                         AuthCommandCreator authCommandCreator) {
        this.context = context;
        this.login = login;
        this.accountType = accountType;
        this.tokenType = tokenType;
        this.authCommandCreator = authCommandCreator;
    }

    @Override
    public String getToken() {
        if (login == null) {
            return null;
        }
        return AccountManager.get(context).peekAuthToken(new Account(login, accountType), tokenType);
    }

    @Override
    public void markTokenUsed(String token) {
        usedToken = token;
    }

    @Override
    public NoAuthInfo getNoAuthInfo() {
        return new NoAuthInfo(login, authCommandCreator, usedToken);
    }
}
