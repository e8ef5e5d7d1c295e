package ru.pelraro.auth.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The sign-in SDK's client settings, read from the host app's manifest meta-data
 * (ru.pelraro.auth.sdk.CLIENT_ID, ...REDIRECT_URL, ...AUTH_URL, ...USE_CODE_CHALLENGE).
 */
public class OAuthParams {
    private static final String PREFIX = "ru.pelraro.auth.sdk.";

    private final String clientId;
    private final String redirectUrl;
    private final String authUrl;
    private final boolean useCodeChallenge;

    public OAuthParams(Context context) {
        Bundle meta = readMetaData(context);
        clientId = meta.getString(PREFIX + "CLIENT_ID", "");
        redirectUrl = meta.getString(PREFIX + "REDIRECT_URL", "");
        authUrl = meta.getString(PREFIX + "AUTH_URL", "");
        useCodeChallenge = meta.getBoolean(PREFIX + "USE_CODE_CHALLENGE", true);
    }

    private static Bundle readMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public boolean isUseCodeChallenge() {
        return useCodeChallenge;
    }
}
