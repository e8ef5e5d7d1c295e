/*
 * Decides whether the native Google sign-in path is used. It requires Google Play services to be
 * available and the use_native_signin_pref preference to be on; the preference defaults to true
 * when it is unset, and it is not read at all when services are unavailable.
 */
package ru.pelraro.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.pelraro.utils.GooglePlayServicesUtil;

public class GoogleNativeAuthUtil {
    private static boolean isNativeSignInPreferred(Context context) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultSharedPreferences.getBoolean("use_native_signin_pref", true);
    }

    public static boolean isNativeAuthAvailable(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable2(context) && isNativeSignInPreferred(context);
    }
}
