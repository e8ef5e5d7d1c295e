/*
 * Answers whether the Facebook app is installed and caches the answer for five minutes; the
 * constructor fills the cache at once.
 */
package ru.pelraro.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import ru.pelraro.utils.InstallationChecker;

public class FacebookAppCheckerImpl implements FacebookAppChecker{
    private Boolean installed;
    private final Context appContext;
    private long lastCheckTime;
    private static final long cacheDurationMillis = TimeUnit.MINUTES.toMillis(5);

    public FacebookAppCheckerImpl(Context context) {
        this.appContext = context.getApplicationContext();
        installed = isInstalled();
    }

    private boolean isCacheExpired(){
        return (System.currentTimeMillis() - lastCheckTime) > cacheDurationMillis;
    }

    public boolean isInstalled() {
        // lastCheckTime starts at 0, so the first call counts as expired and queries
        // InstallationChecker.
        if (isCacheExpired() || installed == null){
            lastCheckTime = System.currentTimeMillis();
            installed = InstallationChecker.isFacebookInstalled(appContext);
        }
        return installed;
    }
}
