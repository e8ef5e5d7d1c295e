package ru.pelraro.auth;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.OauthParams;
import ru.pelraro.util.log.Log;

public abstract class OauthParamsProvider {
    private static final Log log = Log.getLog(OauthParamsProvider.class);

    /**
     * A missing key reads as false.
     */
    protected boolean getBooleanPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, false);
    }

    /**
     * Returns the OAuth client settings for the given account type.
     */
    public OauthParams getParams(String accountType, Context context) {
        return getOauthParams(accountType, context);
    }

    /**
     * The same settings under the name some callers use; a subclass overrides one of the two.
     */
    public OauthParams getOauthParams(String accountType, Context context) {
        return getParams(accountType, context);
    }
}
