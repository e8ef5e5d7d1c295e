/*
 * Copies single entries from a possibly null Bundle into an Intent or another Bundle, and reads
 * sign-in state from the account manager wrapper that Authenticator returns. putEmailServiceType
 * turns an account's stored "type" into an EMAIL_SERVICE_TYPE extra. hasAccounts and isAuthorized
 * report whether any account exists, and isOauthEnabled reads the AuthenticatorConfig singleton,
 * which throws IllegalStateException until its init has run.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.V, logTag = "AuthUtil")
public class AuthUtil {

    private static final Log LOG = Log.getLog(AuthUtil.class);

    public static void copyBooleanToIntent(@NonNull Intent to, @Nullable Bundle from, String key) {
        // The containsKey check means a missing key is never written, so the target does not get a
        // default false in its place; a null source leaves the target untouched.
        if (from != null && from.containsKey(key)) {
            to.putExtra(key, from.getBoolean(key, false));
        }
    }

    public static void copyBooleanToBundle(@NonNull Bundle to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putBoolean(key, from.getBoolean(key, false));
        }
    }

    public static void copyByteArrayToIntent(@NonNull Intent to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            // A key that is present but mapped to null is still copied, as a null extra.
            to.putExtra(key, from.getByteArray(key));
        }
    }

    public static void copyByteArrayToBundle(@NonNull Bundle to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putByteArray(key, from.getByteArray(key));
        }
    }

    public static void copyLongToBundle(@NonNull Bundle to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putLong(key, from.getLong(key));
        }
    }

    public static void copyParcelableToIntent(@NonNull Intent to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            // The cast makes the call use the Parcelable overload of putExtra.
            to.putExtra(key, (Parcelable) from.getParcelable(key));
        }
    }

    public static void copyBundleExtra(@NonNull Intent to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putExtra(key, from.getBundle(key));
        }
    }

    public static void copyStringToIntent(@NonNull Intent to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putExtra(key, from.getString(key));
        }
    }

    public static void copyStringToBundle(@NonNull Bundle to, @Nullable Bundle from, String key) {
        if (from != null && from.containsKey(key)) {
            to.putString(key, from.getString(key));
        }
    }

    public static void putEmailServiceType(Context context, Intent intent, Account account) {
        String domain;
        // The wrapper comes from the application context, so a short-lived caller context is not
        // handed on.
        AccountManagerWrapper wrapper = Authenticator.getAccountManagerWrapper(context.getApplicationContext());
        String name = wrapper.getUserData(account, "type");
        // Enum.valueOf throws NullPointerException when no "type" is stored and
        // IllegalArgumentException when the stored name matches no Authenticator.Type constant.
        switch (Authenticator.Type.valueOf(name)) {
            case OAUTH:
                domain = "LOGIN_TO_GOOGLE_DOMAIN";
                break;
            case YAHOO_OAUTH:
                domain = "LOGIN_TO_YAHOO_DOMAIN";
                break;
            case OUTLOOK_OAUTH:
                domain = "LOGIN_TO_OUTLOOK_DOMAIN";
                break;
            case YANDEX_OAUTH:
                domain = "LOGIN_TO_YANDEX_DOMAIN";
                break;
            case VK_CONNECT:
                domain = "LOGIN_TO_VKCONNECT";
                break;
            default:
                // Any other type uses the domain stored with the account, which may be null.
                domain = wrapper.getUserData(account, "email_service_type");
        }

        // A null domain becomes LOGIN_TO_OTHER_DOMAIN; for example, an account whose type is
        // outside the listed cases and has no stored "email_service_type" ends up with that value.
        if (domain != null) {
            intent.putExtra("EMAIL_SERVICE_TYPE", domain);
        } else {
            intent.putExtra("EMAIL_SERVICE_TYPE", "LOGIN_TO_OTHER_DOMAIN");
        }
    }

    /** The id of this installation, which registration requests send along. */
    public static String getDeviceId(Context context) {
        return new ru.pelraro.deviceinfo.DeviceId().getDeviceId(context);
    }

    /**
     * Whether the app's own accounts sign in by OAuth, as the authenticator's configuration says.
     */
    public static boolean isOauthEnabled(Context context) {
        // The context is not used; the result is true only while the config's enabled flag is set
        // and its provider reports that migration is required.
        return AuthenticatorConfig.getInstance().isOAuthEnabled();
    }

    public static boolean hasAccounts(Context context) {
        // Signed in here means at least one account is registered, so an empty array gives false.
        return Authenticator.getAccountManagerWrapper(context).getAccounts().length > 0;
    }

    /**
     * True when an account is signed in on this device.
     */
    public static boolean isAuthorized(Context context) {
        return hasAccounts(context);
    }

    /**
     * True while the sign-in goes on from a social network's bind.
     */
    public static boolean isAuthBySocial(Context context) {
        return ru.pelraro.auth.bind.SocialLoginInfoHolder.hasBindState();
    }

}
