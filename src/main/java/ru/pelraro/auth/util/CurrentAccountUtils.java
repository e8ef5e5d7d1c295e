package ru.pelraro.auth.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Remembers the login of the account the app shows, across starts.
 */
public final class CurrentAccountUtils {

    private static final String PREFS = "current_account";
    private static final String KEY_LOGIN = "current_account_login";

    private CurrentAccountUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setCurrentAccount(Context context, @Nullable String login) {
        prefs(context).edit().putString(KEY_LOGIN, login).apply();
    }

    @Nullable
    public static String getCurrentAccount(Context context) {
        return prefs(context).getString(KEY_LOGIN, null);
    }

    public static boolean isCurrentAccount(Context context, @Nullable String login) {
        return !TextUtils.isEmpty(login) && login.equals(getCurrentAccount(context));
    }

    public static void resetCurrentAccount(Context context) {
        prefs(context).edit().remove(KEY_LOGIN).apply();
    }
}
