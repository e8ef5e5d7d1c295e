package ru.pelraro.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.util.log.Constraints;
import ru.pelraro.util.log.FilteringStrategy;
import ru.pelraro.util.log.Formats;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Account manager access with the account lists and user data cached; changes made through it clear
 * or update the cache and are told to the listeners of the account's type.
 */
@LogConfig(logTag = "CachingAccountManagerWrapper", logLevel = Level.D)
public class CachingAccountManagerWrapper implements AccountManagerWrapper {

    private static final Log log = Log.getLog(CachingAccountManagerWrapper.class);

    protected final Context appContext;
    private final AccountManagerUserDataCache userData;
    private final Map<String, Account[]> accountsByType = new ConcurrentHashMap<>();
    private volatile Account[] allAccounts;
    private final Map<String, List<AccountManagerListener>> listeners = new ConcurrentHashMap<>();

    public CachingAccountManagerWrapper(Context context) {
        appContext = context.getApplicationContext();
        userData = new AccountManagerUserDataCache(new AccountManagerUserDataNative(appContext));
    }

    public static FilteringStrategy.Constraint getConstraint() {
        return Constraints.newParamNamedConstraint(Formats.newJsonFormat("password"));
    }

    public AccountManager getAccountManager() {
        return AccountManager.get(appContext);
    }

    public void clearCache() {
        allAccounts = null;
        accountsByType.clear();
        userData.clearCache();
    }

    @Override
    public void refresh() {
        clearCache();
    }

    @Override
    public boolean addAccountExplicitly(Account account, String password, Bundle userDataBundle) {
        boolean added = getAccountManager().addAccountExplicitly(account, password, userDataBundle);
        clearCache();
        return added;
    }

    @Override
    public void addListener(String accountType, AccountManagerListener listener) {
        List<AccountManagerListener> typeListeners = listeners.get(accountType);
        if (typeListeners == null) {
            typeListeners = new CopyOnWriteArrayList<>();
            listeners.put(accountType, typeListeners);
        }
        typeListeners.add(listener);
    }

    @Override
    public AccountManagerFuture<Bundle> addAccount2(String accountType, String authTokenType, String[] requiredFeatures,
                                                    Bundle options, Activity activity,
                                                    AccountManagerCallback<Bundle> callback, Handler handler) {
        return getAccountManager().addAccount(accountType, authTokenType, requiredFeatures, options, activity,
                new RefreshingCacheCallbackWrapper<>(callback, this), handler);
    }

    @Override
    public AccountManagerFuture<Bundle> confirmCredentials(Account account, String authTokenType, Bundle options,
                                                           boolean notifyAuthFailure,
                                                           AccountManagerCallback<Bundle> callback, Handler handler) {
        return getAccountManager().getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler);
    }

    @Override
    public Account[] getAccounts() {
        Account[] accounts = allAccounts;
        if (accounts == null) {
            accounts = getAccountManager().getAccounts();
            allAccounts = accounts;
        }
        return accounts;
    }

    @Override
    public Account[] getAccountsByType2(String accountType) {
        Account[] accounts = accountsByType.get(accountType);
        if (accounts == null) {
            accounts = getAccountManager().getAccountsByType(accountType);
            accountsByType.put(accountType, accounts);
        }
        return accounts;
    }

    @Override
    public AccountManagerFuture<Bundle> getAuthToken2(Account account, String authTokenType, Bundle options,
                                                      Activity activity, AccountManagerCallback<Bundle> callback,
                                                      Handler handler) {
        return getAccountManager().getAuthToken(account, authTokenType, options, activity, callback, handler);
    }

    /**
     * Drops the account's token and password so that its next use signs in again.
     */
    @Override
    public void forgetAccount(Account account) {
        AccountManager accountManager = getAccountManager();
        String token = accountManager.peekAuthToken(account, Authenticator.AUTH_TOKEN_TYPE);
        if (token != null) {
            accountManager.invalidateAuthToken(account.type, token);
        }
        accountManager.clearPassword(account);
    }

    @Override
    public String getPassword(Account account) {
        return getAccountManager().getPassword(account);
    }

    @Override
    public String getUserData(Account account, String key) {
        return userData.getUserData(account, key);
    }

    @Override
    public void invalidateAuthToken(String accountType, String authToken) {
        getAccountManager().invalidateAuthToken(accountType, authToken);
    }

    @Override
    public String peekAuthToken(Account account, String authTokenType) {
        return getAccountManager().peekAuthToken(account, authTokenType);
    }

    @Override
    public AccountManagerFuture<Boolean> removeAccount2(Account account, AccountManagerCallback<Boolean> callback,
                                                        Handler handler) {
        clearCache();
        return getAccountManager().removeAccount(account, new RefreshingCacheCallbackWrapper<>(callback, this), handler);
    }

    @Override
    public void setAuthToken(Account account, String authTokenType, String authToken) {
        getAccountManager().setAuthToken(account, authTokenType, authToken);
    }

    @Override
    public void setPassword(Account account, String password) {
        getAccountManager().setPassword(account, password);
    }

    @Override
    public void setUserData(Account account, String key, String value) {
        userData.setUserData(account, key, value);
        List<AccountManagerListener> typeListeners = listeners.get(account.type);
        if (typeListeners != null) {
            for (AccountManagerListener listener : typeListeners) {
                listener.dispatchUserData(account, key, value);
            }
        }
    }

    /**
     * The account as the account manager holds it: the same name in another letter case counts as
     * the same account.
     */
    protected Account findHeldAccount(Account account) {
        for (Account held : getAccountManager().getAccountsByType(account.type)) {
            if (held.name.equalsIgnoreCase(account.name)) {
                return held;
            }
        }
        return account;
    }

    public <T> T executeWithFallback(Account account, AccountConsumer<T> consumer) {
        return consumer.accept(account == null ? null : findHeldAccount(account));
    }

    public void acceptWithFallback(Account account, AccountAction action) {
        if (account != null) {
            action.accept(findHeldAccount(account));
        }
    }

    public interface AccountConsumer<T> {
        T accept(Account account);
    }

    public interface AccountAction {
        void accept(Account account);
    }

    /**
     * Clears the wrapper's cache when the account manager call ends, then hands on to the callback.
     */
    public static class RefreshingCacheCallbackWrapper<T> implements AccountManagerCallback<T> {
        private final AccountManagerCallback<T> callback;
        private final CachingAccountManagerWrapper wrapper;

        public RefreshingCacheCallbackWrapper(AccountManagerCallback<T> callback, CachingAccountManagerWrapper wrapper) {
            this.callback = callback;
            this.wrapper = wrapper;
        }

        @Override
        public void run(AccountManagerFuture<T> future) {
            wrapper.clearCache();
            if (callback != null) {
                callback.run(future);
            }
        }
    }
}
