/*
 * Counts a login as signed in only when an account-manager account has exactly that name (a
 * case-sensitive equals) and is still active. Active means not deleted, not flagged unauthorized,
 * and not marked for removal.
 */
package ru.pelraro.ui.auth;

import android.accounts.Account;
import android.content.Context;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseAuthFragment;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "MailLoginChecker", logLevel = Level.D)
public class MailLoginChecker implements BaseAuthFragment.LoginChecker {
    private static final Log LOG = Log.getLog(MailLoginChecker.class);
    @Override
    public boolean isAccountLoggedIn(Context context, String login) {
        // Uses the application context, so the wrapper doesn't depend on the caller's lifetime.
        AccountManagerWrapper accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        for (Account account : accountManager.getAccounts()) {
            // The first matching active account returns true; a match that is inactive doesn't end
            // the search.
            if (account.name.equals(login) && isAccountActive(accountManager, account)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAccountActive(AccountManagerWrapper accountManagerWrapper, Account account) {
        boolean isDeleted = Authenticator.isAccountDeleted(accountManagerWrapper, account);
        // Each flag counts only when the user data equals its exact marker string; a missing value
        // counts as not set.
        boolean isNoAuth = "value_unauthorized".equals(accountManagerWrapper.getUserData(account, "key_unauthorized"));
        boolean isMarkToRemove = "remove_it".equals(accountManagerWrapper.getUserData(account, "mark_to_remove"));
        LOG.d("current account : "+account+" isDeleted = "+ isDeleted+" isNoAuth = "+ isNoAuth+" isMarkToRemove = "+isMarkToRemove);

        return  !isDeleted
                && !isNoAuth
                && !isMarkToRemove;
    }
}
