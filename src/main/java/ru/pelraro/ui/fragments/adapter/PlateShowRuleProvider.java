package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the accounts on the device that decide whether the add-account plates are offered.
 */
public final class PlateShowRuleProvider {

    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static final String OWN_ACCOUNT_TYPE = "com.fly.app.mail";

    private PlateShowRuleProvider() {
    }

    private static Account[] accounts(Context context) {
        try {
            return AccountManager.get(context).getAccounts();
        } catch (SecurityException e) {
            return new Account[0];
        }
    }

    public static Set<String> getGoogleAccounts(Context context) {
        Set<String> result = new LinkedHashSet<>();
        for (Account account : accounts(context)) {
            if (GOOGLE_ACCOUNT_TYPE.equals(account.type)) {
                result.add(account.name);
            }
        }
        return result;
    }

    public static Set<String> getGoogleEmailAccounts(Context context) {
        Set<String> result = new LinkedHashSet<>();
        for (String name : getGoogleAccounts(context)) {
            if (Patterns.EMAIL_ADDRESS.matcher(name).matches()) {
                result.add(name);
            }
        }
        return result;
    }

    /**
     * Email addresses of the other apps' accounts on the device.
     */
    public static Set<String> getFreeEmailAccounts(Context context) {
        Set<String> result = new LinkedHashSet<>();
        for (Account account : accounts(context)) {
            if (!OWN_ACCOUNT_TYPE.equals(account.type) && Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                result.add(account.name);
            }
        }
        return result;
    }
}
