package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Account manager access without the shared wrapper's removal queue, for reads made before it is
 * set up (migrations, the first profile load).
 */
public class BypassAccountManagerWrapper extends CachingAccountManagerWrapper {

    public BypassAccountManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public Account[] getAccounts() {
        return filterValidAccounts(getAccountManager().getAccountsByType(Authenticator.ACCOUNT_TYPE));
    }

    /**
     * Keeps the accounts of the app's own account types.
     */
    public static Account[] filterValidAccounts(Account[] accounts) {
        List<Account> valid = new ArrayList<>();
        if (accounts != null) {
            for (Account account : accounts) {
                for (Authenticator.ValidAccountTypes type : Authenticator.ValidAccountTypes.values()) {
                    if (type.getValue().equals(account.type)) {
                        valid.add(account);
                        break;
                    }
                }
            }
        }
        return valid.toArray(new Account[0]);
    }
}
