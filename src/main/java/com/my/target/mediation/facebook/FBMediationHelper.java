/*
 * Applies per-request SDK settings from the ad config, and initializes the Audience Network SDK at
 * most once per process; both adapters call it at the start of load.
 */
package com.my.target.mediation.facebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.my.target.common.MyTargetPrivacy;
import com.my.target.mediation.MediationAdConfig;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FBMediationHelper {

    static final String ADAPTER_VERSION = BuildConfig.FACEBOOK_ADAPTER_VERSION;
    static final String FB_SDK_VERSION = "6.6.0";

    private static final String TEST_MODE = "testmode";

    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    static void initialize(@NonNull MediationAdConfig adConfig, @NonNull Context context) {
        Map<String, String> serverParams = adConfig.getServerParams();
        // Only the text "true" under the "testmode" key, in any letter case, turns the debugger
        // on; a missing key gives null and is ignored.
        if ("true".equalsIgnoreCase(serverParams.get(TEST_MODE))) {
            AdSettings.turnOnSDKDebugger(context);
        }

        // This code only ever turns mixed audience on and never turns it back off.
        if (MyTargetPrivacy.currentPrivacy().userAgeRestricted) {
            AdSettings.setMixedAudience(true);
        }

        // getAndSet flips the flag and returns the old value in one atomic step, so only the first
        // call sees false and initializes, even when calls race.
        if (!isInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
