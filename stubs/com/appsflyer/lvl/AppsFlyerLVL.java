/*
 * Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which no registry serves: Google Play's
 * licensing service is not on this host, so every check fails.
 */
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Google Play's licensing service is not available"));
    }
}
