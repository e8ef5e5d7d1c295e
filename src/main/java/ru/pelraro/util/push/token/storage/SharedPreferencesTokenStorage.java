/*
 * Keeps a current push token and an expired token as two string entries in one private
 * SharedPreferences file named by the caller. saveExpiredToken copies whatever loadToken returns
 * into the expired slot, so it has to run before the current token is replaced or cleared if the
 * old value is to survive. Every write goes through apply, so it is visible in memory at once and
 * written to disk later.
 */
package ru.pelraro.util.push.token.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class SharedPreferencesTokenStorage implements TokenStorage {

    private final static String PROPERTY_REG_ID = "regId";
    private final static String REG_ID_UNSUBSCRIBE = "regId_unsubscribe";

    private final Context mContext;
    private final String mStorageName;

    public SharedPreferencesTokenStorage(Context context, String storageName) {
        mContext = context;
        mStorageName = storageName;
    }

    @Override
    public void clearExpiredToken() {
        getPreferences().edit()
                .remove(REG_ID_UNSUBSCRIBE)
                .apply();
    }

    @Override
    public void clearToken() {
        getPreferences().edit()
                .remove(PROPERTY_REG_ID)
                .apply();
    }

    @Nullable
    @Override
    public String loadExpiredToken() {
        return getPreferences().getString(REG_ID_UNSUBSCRIBE, null);
    }

    @Override
    public String loadToken() {
        return getPreferences().getString(PROPERTY_REG_ID, null);
    }

    @Override
    public void saveExpiredToken() {
        // If no current token is stored, loadToken returns null, and putString with null removes
        // the expired entry instead of keeping an older one.
        getPreferences().edit()
                .putString(REG_ID_UNSUBSCRIBE, loadToken())
                .apply();
    }

    @Override
    public void saveToken(String token) {
        getPreferences().edit()
                .putString(PROPERTY_REG_ID, token)
                .apply();
    }

    private SharedPreferences getPreferences() {
        // Looked up again on each call rather than cached in a field.
        return mContext.getSharedPreferences(mStorageName, Context.MODE_PRIVATE);
    }
}
