/*
 * Base list adapter for account lists that supplies a display name for a login, taken from the
 * account's stored user data.
 */
package ru.pelraro.ui.fragments.adapter;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;

public abstract class AbstractAccountsAdapter extends BaseAdapter {

    private final AccountManagerWrapper accountManager;

    public AbstractAccountsAdapter(Context context) {
        accountManager = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
    }

    /**
     * Joins the non-empty parts with one space. A first name "Ann" with an empty last name gives
     * "Ann"; if both are empty or missing the result is an empty string.
     */
    protected String getFullName(String login) {
        Account account = new Account(login, "com.fly.app.mail");
        String firstName = accountManager.getUserData(account, "account_key_first_name");
        String lastName = accountManager.getUserData(account, "account_key_last_name");
        List<String> fullName = new ArrayList<>();
        if (!TextUtils.isEmpty(firstName)) {
            fullName.add(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            fullName.add(lastName);
        }
        return TextUtils.join(" ", fullName);
    }
}
