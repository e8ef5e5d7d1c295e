/*
 * Decides whether a named account counts as enabled for a given mode, and supplies the mode's
 * explanatory text. ALL carries no string resource and no permitted types, so it accepts any
 * authorized account whose stored type is non-empty; SMS accepts only accounts whose type is
 * Authenticator.Type.SMS. isEnabled finds the first account with that exact name, and returns
 * false when no account matches.
 */
package ru.pelraro.ui.settings;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import com.fly.app.mail.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;

public enum VisibilityController {
    ALL(0),
    SMS(R.string.choose_activity_header_text, Authenticator.Type.SMS);

    private int mPermissionsStrRes;
    private List<Authenticator.Type> mPermittedTypes;

    VisibilityController(int permissionsStrRes, Authenticator.Type... permittedTypes) {
        mPermissionsStrRes = permissionsStrRes;
        mPermittedTypes = new ArrayList<>(Arrays.asList(permittedTypes));
    }

    public String getPermissionsStr(Context context) {
        // ALL has resource 0 and so yields an empty string; SMS formats its header text with the
        // short app name.
        return mPermissionsStrRes != 0 ? context.getString(mPermissionsStrRes, context.getString(R.string.app_name_short)) : "";
    }

    public boolean isEnabled(AccountManagerWrapper manager, String name) {
        for (Account account : manager.getAccounts()) {
            if (account.name.equals(name)) {
                return isAccountEnabled(manager, account);
            }
        }
        return false;
    }

    private boolean isAccountEnabled(AccountManagerWrapper manager, Account account) {
        return !isAccountUnauthorized(manager, account) && isAccountPermitted(manager, account);
    }

    private boolean isAccountPermitted(AccountManagerWrapper manager, Account account) {
        String type = manager.getUserData(account, "type");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (mPermittedTypes.isEmpty()) {
            return true;
        } else {
            // A non-empty type that is not an Authenticator.Type constant name makes valueOf throw
            // IllegalArgumentException.
            return mPermittedTypes.contains(Authenticator.Type.valueOf(type));
        }
    }

    private boolean isAccountUnauthorized(AccountManagerWrapper manager, Account account) {
        return "value_unauthorized".equals(manager.getUserData(account, "key_unauthorized"));
    }
}
